/*
 * Keeps the activity's title bar in step with scrolling. On each scroll it checks whether the
 * article title view inside the scroll view is on screen and picks either the short or the full
 * title. The text comes from the loaded article when there is one and from the fallback data
 * otherwise. The result is passed to BizDetailActivity.setTitleText, and it is null when no view
 * model, stream or value is available.
 */
package app.detail.page;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;

import app.biz.article.detail.model.ArticleDetailViewModel;
import app.article.model.ArticleBean;

import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

public final class DetailScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final BizDetailActivity activity;

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The title view is looked up inside the scrolled view on every call, not cached. If it is
        // absent, the listener throws NullPointerException just below.
        View titleView = nestedScrollView.findViewById(R.id.bizForumDetailTitleTxt);
        String titleText = null;
        Boolean titleVisible;
        if (titleView != null) {
            // getLocalVisibleRect fills rect with the title's visible part in its own coordinates.
            // The code counts a negative top as out of view and anything else as in view.
            Rect rect = new Rect();
            titleView.getLocalVisibleRect(rect);
            titleVisible = rect.top >= 0;
        } else {
            titleVisible = null;
        }
        if (titleVisible == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        BizDetailActivity bizDetailActivity;
        // The title bar shows the short title while the article title is in view, the full title otherwise;
        // the fallback data is used when the article data has not been loaded
        if (titleVisible) {
            ArticleDetailViewModel viewModel = this.activity.articleViewModel;
            LiveData articleLiveData;
            ArticleBean articleBean;
            // The article value is read here only to decide which stream supplies the title. The
            // title itself is then read again through the activity's view model.
            if (viewModel != null && (articleLiveData = viewModel.articleLiveData) != null) {
                articleBean = (ArticleBean) articleLiveData.getValue();
            } else {
                articleBean = null;
            }
            ArticleBean currentBean;
            if (articleBean != null) {
                // bizDetailActivity is assigned in each of the four branches, so it is always set
                // before setTitleText.
                bizDetailActivity = this.activity;
                ArticleDetailViewModel currentViewModel = bizDetailActivity.articleViewModel;
                if (currentViewModel != null) {
                    LiveData currentLiveData = currentViewModel.articleLiveData;
                    if (currentLiveData != null) {
                        currentBean = (ArticleBean) currentLiveData.getValue();
                        if (currentBean != null) {
                            titleText = currentBean.shortTitle;
                        }
                    }
                }
            } else {
                bizDetailActivity = this.activity;
                ArticleDetailViewModel currentViewModel = bizDetailActivity.articleViewModel;
                if (currentViewModel != null) {
                    LiveData fallbackLiveData = currentViewModel.fallbackLiveData;
                    if (fallbackLiveData != null) {
                        currentBean = (ArticleBean) fallbackLiveData.getValue();
                        if (currentBean != null) {
                            titleText = currentBean.shortTitle;
                        }
                    }
                }
            }
        } else {
            // Same source choice as above, but the full title is taken because the article title
            // is no longer counted as in view.
            ArticleDetailViewModel viewModel = this.activity.articleViewModel;
            LiveData articleLiveData;
            ArticleBean articleBean;
            if (viewModel != null && (articleLiveData = viewModel.articleLiveData) != null) {
                articleBean = (ArticleBean) articleLiveData.getValue();
            } else {
                articleBean = null;
            }
            ArticleBean currentBean;
            if (articleBean != null) {
                bizDetailActivity = this.activity;
                ArticleDetailViewModel currentViewModel = bizDetailActivity.articleViewModel;
                if (currentViewModel != null) {
                    LiveData currentLiveData = currentViewModel.articleLiveData;
                    if (currentLiveData != null) {
                        currentBean = (ArticleBean) currentLiveData.getValue();
                        if (currentBean != null) {
                            titleText = currentBean.title;
                        }
                    }
                }
            } else {
                bizDetailActivity = this.activity;
                ArticleDetailViewModel currentViewModel = bizDetailActivity.articleViewModel;
                if (currentViewModel != null) {
                    LiveData fallbackLiveData = currentViewModel.fallbackLiveData;
                    if (fallbackLiveData != null) {
                        currentBean = (ArticleBean) fallbackLiveData.getValue();
                        if (currentBean != null) {
                            titleText = currentBean.title;
                        }
                    }
                }
            }
        }
        // titleText may still be null here when the view model, its streams or their values are
        // missing.
        BizDetailActivity.setTitleText(bizDetailActivity, titleText);
    }

    public DetailScrollListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
