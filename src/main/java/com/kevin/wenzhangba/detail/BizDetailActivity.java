package com.kevin.wenzhangba.detail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.parser.article.ArticleUtils;
import app.ui.base.BaseActivity2;
import app.ui.base.fragment.BaseFragment;
import app.common.detail.PageInfo;
import app.base.title.TabSettingState;
import app.history.dao.HistoryAccess;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryEntry;
import app.detail.page.ArticleLoadedObserver;
import app.detail.page.CommentClickListener;
import app.detail.page.DetailScrollListener;
import app.detail.page.FavoriteClickListener;
import app.detail.page.LoadingStateObserver;
import app.detail.page.ProcessClickListener;
import app.detail.page.ReplyClickListener;
import app.detail.page.SettingsClickListener;
import app.detail.page.TitleObserver;
import app.biz.detail.binding.BizDetailLoadingBaseBinding;
import app.module.feature.detail.fragment.ArticleFragment;
import app.module.feature.detail.viewmodel.ArticleDetailViewModel;
import app.article.model.ArticleBean;
import app.article.model.CodeBean;
import app.statusbar.StatusBarConfig;
import app.module.lib.util.AppUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.biz.roomdata.FactoryData;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import d.l.c.a;
import d.l.c.q;
import d.l.c.z;

import i.a.a.c_2;
import i.a.a.m;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The detail page.
 */
@Route(path = "/Detail/activity/path", name = "详情界面")
public final class BizDetailActivity extends BaseActivity2<BizDetailLoadingBaseBinding> {

    public static final int ZERO_CODE = 0;
    public ArticleDetailViewModel articleViewModel;

    /**
     * Detail page fragment.
     */
    public BaseFragment baseFragment;
    public HashMap viewCache;

    /**
     * Casts the cached view, so bizTitleBarTitle must be a JChineseTextView in the inflated
     * layout.
     */
    public static final void setTitleText(BizDetailActivity activity, String title) {
        TextView titleView = (JChineseTextView) activity.findViewCached(R.id.bizTitleBarTitle);
        titleView.setText(title);
    }

    @m(threadMode = ThreadMode.MAIN)
    public final void notificationData(ArticleUtils bean) {
        PageInfo pageInfo = null;
        if (articleViewModel != null && articleViewModel.pageInfo != null){
            pageInfo = articleViewModel.pageInfo;
        }
        if (articleViewModel != null) {
            // The article id is null when no pageInfo is set. The second argument is always the
            // literal "1".
            articleViewModel.requestPage(pageInfo != null ? pageInfo.articleId : null, "1");
        }
        if (articleViewModel != null) {
            articleViewModel.refresh();
        }
    }

    @m(threadMode = ThreadMode.MAIN)
    public final void notificationMoreData(CodeBean bean) {
        // Only codes 0 and 1 do anything; any other code is ignored.
        switch (bean.code) {
            case 0:
                ArticleBean article = obtainViewModel(ArticleDetailViewModel.class).articleLiveData.d();
                if (article != null) {
                    // Both the loaded and cached articles get empty content before the reload, so
                    // old text is not kept across the retry.
                    article.content = "";
                }
                ArticleBean cachedArticle = obtainViewModel(ArticleDetailViewModel.class).cachedArticleLiveData.d();
                if (cachedArticle != null) {
                    cachedArticle.content = "";
                }
                findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.VISIBLE);
                findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.GONE);
                if (articleViewModel != null) {
                    articleViewModel.loadArticle();
                }
                break;
            case 1:
                PageInfo pageInfo = obtainViewModel(ArticleDetailViewModel.class).pageInfo;
                // url is null when the view model has no pageInfo. startActivity needs an
                // installed app that can view the URL.
                String url = pageInfo != null ? pageInfo.url : null;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageInfo is put on the view model before super.onCreate runs.
        articleViewModel = obtainViewModel(ArticleDetailViewModel.class);
        if (getIntent().hasExtra("/Detail/ARG1")) {
            if (articleViewModel != null) {
                articleViewModel.pageInfo = (PageInfo) getIntent().getSerializableExtra("/Detail/ARG1");
            }
            if (articleViewModel != null && articleViewModel.pageInfo != null) {
                PageInfo pageInfo = articleViewModel.pageInfo;
                pageInfo.url = pageInfo.url != null ? pageInfo.url.replace("https://m", "https://www") : null;
            }
        }
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.biz_activity_detail);
        baseFragment = new ArticleFragment();
        int containerId = ((FrameLayout) findViewCached(R.id.biz_detail_content)).getId();
        BaseFragment fragment = baseFragment;
        // Both tags are the fragment's simple class name, so they are always equal. The fragment
        // searched for is one held under the same tag as the new one.
        String addTag = fragment.getClass().getSimpleName();
        String hideTag = baseFragment.getClass().getSimpleName();
        // Put the detail fragment into the content and hide a fragment already added under the same tag
        a transaction = new a(getSupportFragmentManager());
        // A FrameLayout without an id gives 0 here, which is rejected before the transaction is
        // built.
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.d(containerId, fragment, addTag, 2);
        Fragment existingFragment = getSupportFragmentManager().G(hideTag);
        if (existingFragment != null) {
            q fragmentManager = existingFragment.mFragmentManager;
            // Hiding is refused when the found fragment belongs to a manager other than the one
            // this transaction is for.
            if (fragmentManager != null && fragmentManager != transaction.p) {
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                        + existingFragment.toString() + " is already attached to a FragmentManager.");
            }
            transaction.b(new z.a(4, existingFragment));
        }
        transaction.h();

        if (articleViewModel != null && articleViewModel.stateLiveData != null) {
            articleViewModel.stateLiveData.e(this, new LoadingStateObserver<>(this));
        }
        if (articleViewModel != null && articleViewModel.articleLiveData != null) {
            articleViewModel.articleLiveData.e(this, new ArticleLoadedObserver<>(this));
        }
        if (articleViewModel != null && articleViewModel.cachedArticleLiveData != null) {
            articleViewModel.cachedArticleLiveData.e(this, new TitleObserver<>(this));
        }
        if (articleViewModel != null && articleViewModel.reloadLiveData != null) {
            // Both the reload and error streams swap the loading group for the reload group. The
            // reload text click below swaps them back and loads again.
            articleViewModel.reloadLiveData.e(this, value -> {
                findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.GONE);
                findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.VISIBLE);
            });
        }
        if (articleViewModel != null && articleViewModel.errorLiveData != null) {
            articleViewModel.errorLiveData.e(this, value -> {
                findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.GONE);
                findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.VISIBLE);
            });
        }
        ((JChineseTextView) findViewCached(R.id.bizDetailReloadTxt)).setOnClickListener(view -> {
            findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.VISIBLE);
            findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.GONE);
            if (articleViewModel != null) {
                articleViewModel.loadArticle();
            }
        });

        if (articleViewModel != null) {
            // Only filled when still null, so an articleUrl already on the view model wins over
            // pageInfo.url.
            if (articleViewModel.articleUrl == null){
                articleViewModel.articleUrl = articleViewModel.pageInfo != null ? articleViewModel.pageInfo.url : null;
            }

            Application application = AppUtil.getContext();
            // Double-checked creation under the class lock, so concurrent callers build the
            // database once.
            if (FactoryData.instance == null) {
                synchronized (FactoryData.class) {
                    if (FactoryData.instance == null) {
                        FactoryData.instance = FactoryData.buildDatabase(application);
                    }
                }
            }

            FactoryData database = FactoryData.instance;
            HistoryEntry historyEntry = null;
            if (database != null) {
                HistoryAccess historyAccess = database.getCategoryDao();
                if (historyAccess != null) {
                    // The cast requires the access object to be a HistoryDao. The key is
                    // articleUrl, which may be null.
                    historyEntry = ((HistoryDao) historyAccess).findByLink(articleViewModel.articleUrl);
                }
            }

            // A history hit builds a bean from the stored fields and hands it to articleLiveData
            // before loadArticle runs.
            if (historyEntry != null) {
                ArticleBean articleBean = new ArticleBean();
                articleBean.title = historyEntry.title;
                articleBean.author = historyEntry.author;
                articleBean.authorAvatar = historyEntry.authorAvatar;
                articleBean.coverUrl = historyEntry.coverUrl;
                articleBean.category = historyEntry.category;
                articleBean.source = historyEntry.source;
                articleBean.summary = historyEntry.summary;
                articleBean.content = historyEntry.content;
                articleBean.readCount = historyEntry.readCount;
                articleBean.commentCount = historyEntry.commentCount;
                articleBean.publishTime = historyEntry.publishTime;
                articleViewModel.articleLiveData.i(articleBean);
            }
        }
        if (articleViewModel != null) {
            // Runs whether or not history matched.
            articleViewModel.loadArticle();
        }

        ((NestedScrollView) findViewCached(R.id.bizDetailScrollView))
                .setOnScrollChangeListener(new DetailScrollListener(this));
        findViewCached(R.id.bizDetailBottomWriteView).setOnClickListener(new ReplyClickListener(this));
        findViewCached(R.id.bizDetailBottomCommentView).setOnClickListener(new CommentClickListener(this));
        ((ImageView) findViewCached(R.id.bizDetailBottomCollectionImg))
                .setOnClickListener(new FavoriteClickListener(this));
        ((ImageView) findViewCached(R.id.bizDetailBottomShareImg))
                .setOnClickListener(new ProcessClickListener(this));
        ((ImageView) findViewCached(R.id.bizDetailBottomMoreImg))
                .setOnClickListener(new SettingsClickListener(this));
        // Register this page for event bus notifications
        c_2.b().j(this);
    }

    @Override
    public TabSettingState createPageState() {
        return null;
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig statusBarConfig = super.createSystemBarConfig();
        statusBarConfig.translucent = true;
        statusBarConfig.contentView = getContainer();
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.titleBgEndAlpha);
        return statusBarConfig;
    }

    /**
     * The returned view is null if the id is missing; callers cast and dereference it directly. A
     * null result is stored but still counts as a miss, so the search repeats.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration at the end of onCreate.
        super.onDestroy();
        // Unregister from event bus notifications
        c_2.b().l(this);
    }
}
