/*
 * Feeds article data from a LiveData into a DetailFragment, with the behaviour chosen by an
 * integer index fixed at construction. Index 0 only rebinds the detail views. Index 1 rebinds them
 * and then shows or hides the recommendation block, depending on whether the article carries any
 * recommendations. The fragment is held as a plain Object and cast on every change, so for either
 * index the second constructor argument must be a DetailFragment.
 */
package app.biz.detail.recommend;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.article.model.ArticleBean;

import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class DetailDataObserver<T> implements Observer<Object> {
    /**
     * Selects the branch in onChanged. DetailFragment registers index 0 on fallbackLiveData and
     * index 1 on articleLiveData, so only the full article builds the recommendation list.
     */
    public final int index;
    public final Object fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.index) {
            case 0: {
                ArticleBean articleBean = (ArticleBean) o;
                DetailFragment detailFragment = (DetailFragment) this.fragment;
                // The Kotlin check throws on a null emission, so a null value stops here before
                // bindDetail runs.
                Intrinsics.checkExpressionValueIsNotNull(articleBean, "it");
                detailFragment.bindDetail(articleBean);
                return;
            }
            case 1: {
                ArticleBean articleBean = (ArticleBean) o;
                DetailFragment detailFragment = (DetailFragment) this.fragment;
                Intrinsics.checkExpressionValueIsNotNull(articleBean, "it");
                detailFragment.bindDetail(articleBean);
                DetailFragment owner = (DetailFragment) this.fragment;
                // recommendList must be non-null. A non-empty list reveals the section and
                // installs a one-column GridLayoutManager with a fresh adapter on every emission.
                // An empty list sets the whole layout to GONE, so it takes no space.
                if (!articleBean.recommendList.isEmpty()) {
                    LinearLayout linearLayout = (LinearLayout) owner.findCachedView(R.id.bizDetailRecommendLayout);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "bizDetailRecommendLayout");
                    linearLayout.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) owner.findCachedView(R.id.bizDetailRecommendListView);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "bizDetailRecommendListView");
                    recyclerView.setLayoutManager(new GridLayoutManager(owner.getActivity(), 1));
                    RecyclerView recyclerView2 = (RecyclerView) owner.findCachedView(R.id.bizDetailRecommendListView);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "bizDetailRecommendListView");
                    recyclerView2.setAdapter(new RecommendItemAdapter(owner, articleBean, articleBean.recommendList));
                } else {
                    LinearLayout linearLayout2 = (LinearLayout) owner.findCachedView(R.id.bizDetailRecommendLayout);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "bizDetailRecommendLayout");
                    linearLayout2.setVisibility(View.GONE);
                }
                return;
            }
            default:
                throw null;
        }
    }

    public DetailDataObserver(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }
}
