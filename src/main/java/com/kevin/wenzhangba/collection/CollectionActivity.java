/*
 * Shows an auto-loading, pull-to-refresh list of favorite items backed by FavoriteViewModel.
 * onCreate binds the layout and gives the binding the page state. It builds the items list that
 * CollectionAdapter renders, then attaches refresh and load-more listeners and observers for the
 * favorites, errorMessage and deletedItem LiveData, each given this activity. Only after that does
 * it show the loading bar and call loadFavorites. Views are fetched through findCachedView, which
 * memoizes findViewById per id.
 */
package com.kevin.wenzhangba.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.collection.CollectionAdapter;
import app.collection.CollectionDataObserver;
import app.collection.CollectionErrorObserver;
import app.collection.CollectionLoadMoreListener;
import app.collection.CollectionRefreshListener;
import app.collection.CollectionRemoveObserver;
import app.favorite.FavoriteViewModel;
import app.favorite.model.FavoriteList;
import app.mine.binding.CollectionBindingBase;
import app.statusbar.StatusBarConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.widget.ptlrecyclerview.layoutmanager.PTLGridLayoutManager;
import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(name = "收藏", path = "/mine/collect/path")
public final class CollectionActivity extends BaseBindingActivity<CollectionBindingBase> {

    public static final int firstPage = 0;
    /**
     * The same list instance is handed to CollectionAdapter, so its contents must be changed in
     * place; assigning a new list here would leave the adapter rendering the old one.
     */
    public List<FavoriteList.FavoriteItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is bound first because every view lookup below depends on it being set.
        bindLayout(R.layout.biz_mine_collection_activity);
        CollectionBindingBase binding = this.binding;
        if (binding != null) {
            LiveData<TabSettingState> pageData = getPageLiveData();
            binding.setViewModel(pageData != null ? pageData.getValue() : null);
        }
        items = new ArrayList<>();
        AutoLoadRecyclerView bizCollectionRv = (AutoLoadRecyclerView) findCachedView(R.id.bizCollectionRv);
        bizCollectionRv.setLayoutManager(new PTLGridLayoutManager(1, 1, false));
        AutoLoadRecyclerView bizCollectionRv1 = (AutoLoadRecyclerView) findCachedView(R.id.bizCollectionRv);
        bizCollectionRv1.setAdapter(new CollectionAdapter(this, this, items, R.layout.biz_collection_list_item_view));
        AutoLoadRecyclerView autoLoadRecyclerView = (AutoLoadRecyclerView) findCachedView(R.id.bizCollectionRv);
        if (autoLoadRecyclerView != null) {
            autoLoadRecyclerView.setOnRefreshListener(new CollectionRefreshListener(this));
        }
        AutoLoadRecyclerView autoLoadRecyclerView2 = (AutoLoadRecyclerView) findCachedView(R.id.bizCollectionRv);
        if (autoLoadRecyclerView2 != null) {
            autoLoadRecyclerView2.setOnLoadListener(new CollectionLoadMoreListener(this));
        }
        ((AutoLoadRecyclerView) findCachedView(R.id.bizCollectionRv)).setItemViewCacheSize(15);

        // Observers are registered before loadFavorites runs at the end of onCreate, so the first
        // result or error reaches them.
        getViewModel(FavoriteViewModel.class).favorites.observe(this, new CollectionDataObserver<>(this));
        getViewModel(FavoriteViewModel.class).errorMessage.observe(this, new CollectionErrorObserver<>(this));
        getViewModel(FavoriteViewModel.class).deletedItem.observe(this, new CollectionRemoveObserver<>(this));

        // The progress bar is shown just before the first load is requested.
        ProgressBar bizCollectionItemLoadingPb = (ProgressBar) findCachedView(R.id.bizCollectionItemLoadingPb);
        bizCollectionItemLoadingPb.setVisibility(View.VISIBLE);
        getViewModel(FavoriteViewModel.class).loadFavorites();
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig systemBarConfig = super.createSystemBarConfig();
        systemBarConfig.translucent = true;
        systemBarConfig.contentView = getContentLayout();
        // The status bar takes titleBgStartAlpha and the navigation bar td_translate, both drawn
        // over the translucent content layout.
        systemBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        systemBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return systemBarConfig;
    }

    @Override
    public TabSettingState createPageState() {
        return new TabSettingState("收藏", true);
    }

    public HashMap viewCache;

    /**
     * Creates the map on first use and keys it by the boxed id. A null result from findViewById is
     * stored too, but get then reads it back as a miss, so the next call looks it up again.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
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
        // This activity slides out to the right while the screen it reveals uses slide_none.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }
}
