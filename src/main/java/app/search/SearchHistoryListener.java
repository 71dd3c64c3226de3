/*
 * Handles the two actions of SearchFragment's history widget. Tapping an entry replays it as a new
 * search: it records the keyword, shows the loading indicator, writes the keyword into
 * keywordLiveData, then calls search(). Because setValue delivers to active observers at once,
 * keyword observers run before the query starts. Clearing history deletes every stored entry
 * through the Room DAO taken from FactoryData's lazily created singleton.
 */
package app.search;

import android.app.Application;

import app.search.dao.SearchAccess;
import app.search.dao.SearchDao;
import app.search.dao.SearchEntry;
import app.search.viewmodel.SearchViewModel;
import app.ui.base.PageViewModel;
import app.view.feedback.ProgressReporter;
import app.util2.AppUtils;
import com.kevin.biz.roomdata.FactoryData;
import com.kevin.wenzhangba.search.SearchFragment;
import com.kevin.wenzhangba.search.widget.SearchHistoryLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryListener implements SearchHistoryLayout.OnSearchHistoryListener {
  public final SearchFragment fragment;

  public SearchHistoryListener(SearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSearchItemClick(SearchEntry entry) {
    // A null entry or message skips recording, but the loading indicator still shows,
    // keywordLiveData is set to null, and search() still runs.
    String message = null;
    if (entry != null) {
      message = entry.message;
      if (message != null) {
        SearchViewModel viewModel = this.fragment.searchViewModel;
        if (viewModel != null) {
          viewModel.recordSearch(message);
        }
      }
    }
    PageViewModel loadingViewModel = this.fragment.searchViewModel;
    if (loadingViewModel != null) {
      ProgressReporter loadingDialog = loadingViewModel.detailData;
      if (loadingDialog != null) {
        loadingDialog.showLoading("加载数据中...");
      }
    }
    SearchViewModel keywordViewModel = this.fragment.searchViewModel;
    if (keywordViewModel != null) {
      MutableLiveData<String> keywordLiveData = keywordViewModel.keywordLiveData;
      if (keywordLiveData != null) {
        if (entry != null) {
          message = entry.message;
        }
        keywordLiveData.setValue(message);
      }
    }

    SearchViewModel searchViewModel = this.fragment.searchViewModel;
    if (searchViewModel != null) {
      searchViewModel.search();
    }
  }

  @Override
  public void onClearClick() {
    if (this.fragment.searchViewModel != null) {
      Application context = AppUtils.getApplication();
      Intrinsics.checkExpressionValueIsNotNull(context, "AppUtil.getContext()");
      // The second check inside the lock stops a thread that waited on the lock from creating
      // another FactoryData.
      if (FactoryData.instance == null) {
        synchronized (FactoryData.class) {
          if (FactoryData.instance == null) {
            FactoryData.instance = FactoryData.create(context);
          }
        }
      }
      FactoryData factoryData = FactoryData.instance;
      if (factoryData != null) {
        SearchAccess searchAccess = factoryData.getCustomLinkDao();
        if (searchAccess != null) {
          // The cast reaches the DAO's database and prepared delete statement; another
          // SearchAccess implementation would throw ClassCastException.
          SearchDao searchDao = (SearchDao) searchAccess;
          // The finally block runs endTransaction() and release(acquire) even when the delete
          // throws.
          searchDao.database.assertNotSuspendingTransaction();
          SupportSQLiteStatement acquire = searchDao.deleteAllStatement.acquire();
          searchDao.database.beginTransaction();
          try {
            // The row count returned is not used. setTransactionSuccessful runs only after the
            // delete returns, so a failing delete leaves the transaction unmarked and
            // endTransaction rolls it back.
            acquire.executeUpdateDelete();
            searchDao.database.setTransactionSuccessful();
          } finally {
            searchDao.database.endTransaction();
            searchDao.deleteAllStatement.release(acquire);
          }
        }
      }
    }
  }
}
