/*
 * Hosts the search page. onCreate inflates biz_activity_search, finds the SearchView at
 * R.id.tv_title, connects it to the SearchViewModel through a submit listener, and then observes
 * the view model's keyword and result data. The back key first clears a non-empty search, both
 * results and text, and leaves the page only when the field is already empty.
 */
package com.kevin.wenzhangba.search;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.search.LoadingDismissObserver;
import app.search.SearchSubmitListener;
import app.search.SearchTextObserver;
import app.search.databinding.TitleBarBaseBinding;
import app.search.viewmodel.SearchViewModel;
import app.statusbar.StatusBarConfig;
import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.wenzhangba.search.widget.SearchView;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

@Route(path = "/search/path", name = "搜索")
public final class SearchActivity extends BaseBindingActivity<TitleBarBaseBinding> {
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.push_right_scale_out);
    }

    @Override
    public void onBackPressed() {
        boolean executeSuperBack;
        // Assumes R.id.tv_title is a SearchView in the current layout. A view of another type
        // throws ClassCastException, and a missing one throws NullPointerException at getText.
        View findViewById = findViewById(R.id.tv_title);
        SearchView searchView = (SearchView) findViewById;
        // Example: with "abc" in the field, the results are cleared, the text is set to "" and the
        // page stays. A second back finds "" and runs the normal back behaviour.
        if (!Intrinsics.areEqual(searchView.getText(), "")) {
            obtainViewModel(SearchViewModel.class).clearResult();
            searchView.setText("");
            executeSuperBack = false;
        } else {
            executeSuperBack = true;
        }
        if (executeSuperBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.biz_activity_search);
        View findViewById = findViewById(R.id.tv_title);
        SearchView searchView = (SearchView) findViewById;
        SearchViewModel viewModel = obtainViewModel(SearchViewModel.class);
        // The listener is assigned directly to the view's field, replacing any earlier one.
        searchView.listener = new SearchSubmitListener(this, viewModel);
        viewModel.keywordLiveData.observe(this, new SearchTextObserver(searchView));
        viewModel.resultLiveData.observe(this, new LoadingDismissObserver(viewModel));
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
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return statusBarConfig;
    }
}
