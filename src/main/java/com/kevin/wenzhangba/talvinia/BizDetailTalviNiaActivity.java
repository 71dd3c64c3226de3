/*
 * Shows the deep-read list. onCreate binds the layout, hands the current page title state to the
 * binding, and takes talviNiaList from the ArticleBean extra. It then shows that list on the
 * RecyclerView through a TalviNiaAdapter. createPageState supplies the title bar state, with the
 * title 深度阅读.
 */
package com.kevin.wenzhangba.talvinia;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.talvinia.adapter.TalviNiaAdapter;
import app.biz.detail.binding.DetailRecyclerBinding;
import app.article.model.ArticleBean;
import app.common.model.StringPairModel;
import app.statusbar.StatusBarConfig;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Deep read page.
 */
public final class BizDetailTalviNiaActivity extends BaseBindingActivity<DetailRecyclerBinding> {

    public static final int ZERO_CODE = 0;
    /**
     * Holds the extra's talviNiaList, or a new empty list when no extra was passed. It is null
     * when the bean or its list is null.
     */
    public List<StringPairModel> articleList;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.biz_detail_deep_read_activity);
        // bindLayout fills binding, and setData gets the page LiveData's current value, which may
        // be null.
        DetailRecyclerBinding pageBinding = binding;
        if (pageBinding != null) {
            LiveData<TabSettingState> pageLiveData = getPageLiveData();
            pageBinding.setData(pageLiveData != null ? pageLiveData.getValue() : null);
        }
        if (getIntent().hasExtra("/Detail/ARG1")) {
            // The same extra key as the detail page is used, but here it carries an ArticleBean,
            // not a PageInfo.
            ArticleBean articleBean = (ArticleBean) getIntent().getSerializableExtra("/Detail/ARG1");
            articleList = articleBean != null ? articleBean.talviNiaList : null;
        } else {
            articleList = new ArrayList<>();
        }
        // Cached lookup of the list view
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The cache also stores a null lookup, and a null hit triggers another search. The cast
        // needs bizDetailTalviNiaRV to be a RecyclerView in this layout.
        View view = (View) viewCache.get(R.id.bizDetailTalviNiaRV);
        if (view == null) {
            view = findViewById(R.id.bizDetailTalviNiaRV);
            viewCache.put(R.id.bizDetailTalviNiaRV, view);
        }
        ((RecyclerView) view).setAdapter(new TalviNiaAdapter(this, articleList));
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig statusBarConfig = super.createSystemBarConfig();
        statusBarConfig.translucent = true;
        statusBarConfig.contentView = getContainer();
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        // The navigation bar uses td_translate, unlike the detail page's end colour.
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return statusBarConfig;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public TabSettingState createPageState() {
        // Title text and a flag for the title bar; the base class reads this state through
        // getPageLiveData.
        return new TabSettingState("深度阅读", true);
    }

}
