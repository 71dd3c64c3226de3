/*
 * Shows search history and search results for the SearchViewModel it obtains through
 * obtainViewModelFromActivity. initView sets up an auto-loading list whose adapter, refresh and
 * load listeners all receive this fragment; the list data lives in one ArrayList reached through
 * both dataList and itemList. On the first resume with an empty list, observers for results,
 * errors, clearing and history are attached to the view model before history is loaded.
 * showHistory switches the screen between the history group and the result list.
 */
package com.kevin.wenzhangba.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.search.SearchClearObserver;
import app.search.SearchHistoryListener;
import app.search.SearchLoadListener;
import app.search.SearchQueryObserver;
import app.search.SearchResultAdapter;
import app.search.SearchResultObserver;
import app.search.SearchRetryListener;
import app.search.databinding.SearchBaseBinding;
import app.search.model.SearchResult;
import app.search.viewmodel.SearchViewModel;
import app.ui.base.fragment.BaseBindingFragment;

import com.kevin.wenzhangba.search.widget.SearchHistoryLayout;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.widget.ptlrecyclerview.layoutmanager.PTLGridLayoutManager;
import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public final class SearchFragment extends BaseBindingFragment<SearchBaseBinding> {
    public static final int firstPage = 0;
    /**
     * Null until initView runs; each use in initView checks it first.
     */
    public AutoLoadRecyclerView recyclerView;
    /**
     * Backing list handed to the result adapter. It is null until initView runs, and while it
     * holds items onResume does nothing after super.onResume.
     */
    public ArrayList<SearchResult.SearchItem> dataList;
    public SearchViewModel viewModel;
    /**
     * The names the search listeners and observers read: the same list and view model as dataList
     * and viewModel.
     */
    public ArrayList<SearchResult.SearchItem> itemList;
    public SearchViewModel searchViewModel;
    /**
     * Inflated from biz_recyclerview_state_footer in initView and used as the list's loading view;
     * null before that.
     */
    public View footerView;

    @Override
    public int getLayoutId() {
        return R.layout.biz_search_fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SearchViewModel viewModel = obtainViewModelFromActivity(SearchViewModel.class);
        this.viewModel = viewModel;
        // Both fields point to the same view model, so code that reads either name sees the same
        // object.
        this.searchViewModel = viewModel;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this.binding != null) {
            // With clipping off, children of the container may draw outside its bounds.
            getContainer().setClipChildren(false);
            SearchBaseBinding searchBaseBinding = (SearchBaseBinding) this.binding;
            this.recyclerView = searchBaseBinding.recyclerView;
            this.dataList = new ArrayList<>();
            this.itemList = this.dataList;
            AutoLoadRecyclerView autoLoadRecyclerView = this.recyclerView;
            if (autoLoadRecyclerView != null) {
                autoLoadRecyclerView.setLoadingView(this.footerView);
            }
            AutoLoadRecyclerView autoLoadRecyclerView2 = this.recyclerView;
            if (autoLoadRecyclerView2 != null) {
                autoLoadRecyclerView2.setLayoutManager(new PTLGridLayoutManager(1, 1, false));
            }
            AutoLoadRecyclerView autoLoadRecyclerView3 = this.recyclerView;
            if (autoLoadRecyclerView3 != null) {
                // The adapter receives this fragment, the host activity, dataList and the row
                // layout used for each item.
                autoLoadRecyclerView3.setAdapter(new SearchResultAdapter(this, getActivity(), this.dataList, R.layout.biz_search_list_fragment_item_view));
            }
            AutoLoadRecyclerView autoLoadRecyclerView4 = this.recyclerView;
            if (autoLoadRecyclerView4 != null) {
                // Refresh and load events go to listeners built from this fragment.
                autoLoadRecyclerView4.setOnRefreshListener(new SearchRetryListener(this));
            }
            AutoLoadRecyclerView autoLoadRecyclerView5 = this.recyclerView;
            if (autoLoadRecyclerView5 != null) {
                autoLoadRecyclerView5.setOnLoadListener(new SearchLoadListener(this));
            }
            this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.biz_recyclerview_state_footer, null);
            // The footer exists only now, so it is handed to the list again.
            if (this.recyclerView != null) {
                this.recyclerView.setLoadingView(this.footerView);
            }
        }
    }

    @Override
    public void onResume() {
        // The observers below are registered on the first resume only; later resumes only reload
        // the history, so each result is shown once.
        boolean registerObservers = this.firstResume;
        super.onResume();
        ArrayList<SearchResult.SearchItem> arrayList = this.dataList;
        if (arrayList != null) {
            // A non-empty list ends the method at once, so nothing is reloaded or attached. A null
            // list, as before initView has run, is handled like an empty one.
            if (!arrayList.isEmpty()) {
                return;
            }
        }
        // Later resumes with an empty list only reload history. The observers from the first
        // resume stay attached until the fragment is destroyed.
        if (!registerObservers) {
            if (this.viewModel != null) {
                this.viewModel.loadHistory();
            }
            return;
        }
        SearchViewModel searchViewModel = this.viewModel;
        if (searchViewModel != null) {
            LiveData resultLiveData = searchViewModel.resultLiveData;
            if (resultLiveData != null) {
                // With the fragment as lifecycle owner, these observers get updates only while it
                // is started and are removed when it is destroyed.
                resultLiveData.observe(this, new SearchResultObserver(this));
            }
        }
        SearchViewModel searchViewModel2 = this.viewModel;
        if (searchViewModel2 != null) {
            LiveData errorLiveData = searchViewModel2.errorLiveData;
            if (errorLiveData != null) {
                errorLiveData.observe(this, new SearchQueryObserver(this));
            }
        }
        SearchViewModel searchViewModel3 = this.viewModel;
        if (searchViewModel3 != null) {
            LiveData clearLiveData = searchViewModel3.clearLiveData;
            if (clearLiveData != null) {
                clearLiveData.observe(this, new SearchClearObserver(this));
            }
        }
        SearchViewModel searchViewModel4 = this.viewModel;
        if (searchViewModel4 != null) {
            LiveData historyLiveData = searchViewModel4.historyLiveData;
            if (historyLiveData != null) {
                historyLiveData.observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        List list = (List) o;
                        SearchFragment fragment = SearchFragment.this;
                        // A null or empty history list leaves the layout as it was. Each non-empty
                        // list replaces the source and installs a new history listener built from
                        // this fragment.
                        if (fragment.binding != null && list != null && !list.isEmpty()) {
                            SearchHistoryLayout historyLayout = ((SearchBaseBinding) fragment.binding).bizSearchFlexBoxLayout;
                            historyLayout.setArraySource(list);
                            historyLayout.setOnSearhHistoryListener(new SearchHistoryListener(fragment));
                        }
                    }
                });
            }
        }
        SearchViewModel searchViewModel5 = this.viewModel;
        if (searchViewModel5 != null) {
            // History is requested only after all four observers are attached.
            searchViewModel5.loadHistory();
        }
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The page's container (the base class's container2).
     */
    public ViewGroup getContainer() {
        return getContainer2();
    }

    public static final void toggleEmptyState(SearchFragment searchFragment, boolean z) {
        // Passes z straight to showHistory, so callers get the same effect under either name.
        showHistory(searchFragment, z);
    }

    /**
     * Shows the message of a failed search.
     */
    public void showKeyword(String message) {
        showWarningSnackbar(message);
    }

    /**
     * With z true the history group is shown and the result list is hidden. With z false this is
     * reversed. Each view is skipped if it or the binding is null.
     */
    public static final void showHistory(SearchFragment searchFragment, boolean z) {
        Group group;
        FrameLayout frameLayout;
        SearchBaseBinding searchBaseBinding = (SearchBaseBinding)searchFragment.binding;
        // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        if (searchBaseBinding != null && (frameLayout = searchBaseBinding.listLayout) != null) {
            frameLayout.setVisibility(z ? View.GONE : View.VISIBLE);
        }
        SearchBaseBinding bizSearchFragmentBinding = (SearchBaseBinding)searchFragment.binding;
        if (bizSearchFragmentBinding != null && (group = bizSearchFragmentBinding.group) != null) {
            group.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }
}
