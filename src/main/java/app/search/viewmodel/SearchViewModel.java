/*
 * Drives the search screen. search() sends the keyword to the site search endpoint without
 * following redirects, and RedirectCallback fetches and parses the results page. That ends either
 * in setResult or in an error or empty state. recordSearch and loadHistory keep the history in the
 * Room table t_search, with one row per keyword and a running count, and every record is followed
 * by a reload. Results, errors, history and clear signals reach observers through separate
 * LiveData fields, while nextPage holds the prefixed address of the following page.
 */
package app.search.viewmodel;

import android.app.Application;
import android.database.Cursor;

import app.callback.SimpleCallback;
import app.common.model.StringPairModel;
import app.core.log.Logger;
import app.http.HttpClient;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.search.dao.SearchAccess;
import app.search.dao.SearchDao;
import app.search.dao.SearchEntry;
import app.search.model.SearchResult;
import app.search.network.RedirectCallback;
import app.ui.base.PageViewModel;
import app.view.feedback.ErrorReporter;
import app.util2.AppUtils;

import com.kevin.biz.roomdata.FactoryData;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class SearchViewModel extends PageViewModel {

    /**
     * Set by setResult from the latest response, with the base address prefixed, and reset to null
     * by clearResult.
     */
    public StringPairModel nextPage;

    public final MutableLiveData<List<SearchEntry>> historyLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> keywordLiveData = new MutableLiveData<>();

    /**
     * Receives the string "clear" each time clearResult runs, which tells observers to drop the
     * shown results.
     */
    public final MutableLiveData<String> clearLiveData = new MutableLiveData<>();

    public final MutableLiveData<SearchResult> resultLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public final void recordSearch(String message) {
        Logger.debug("search message :　" + message);

        // 先看数据库中是否存在，存在删除，再插入
        Application context = AppUtils.getApplication();
        // Lazily creates the shared database with a check before and inside the FactoryData class
        // lock, so only one thread builds it. loadHistory repeats the same block.
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.buildDatabase(context);
                }
            }
        }
        FactoryData database = FactoryData.instance;

        SearchEntry entry = null;
        SearchAccess access = database != null ? database.getCustomLinkDao() : null;
        if (access != null) {
            // 按关键词查询已有的搜索记录
            SearchDao dao = (SearchDao) access;
            // The single placeholder is bound to the keyword, so the query matches rows whose
            // message equals it. Only the first matching row is read, at moveToFirst.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_search WHERE ? = message", 1);
            query.bindString(1, message);
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
                int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                int searchCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchCount");
                if (cursor.moveToFirst()) {
                    entry = new SearchEntry();
                    entry.id = cursor.getLong(idIndex);
                    entry.insertTime = cursor.getLong(insertTimeIndex);
                    entry.message = cursor.getString(messageIndex);
                    entry.searchCount = cursor.getInt(searchCountIndex);
                }
            } finally {
                cursor.close();
                query.release();
            }
        }
        // A matching row is deleted and a new one inserted, rather than updated, so the stored
        // entry gets a fresh insertTime while the count is carried forward.
        if (entry != null) {
            SearchDao dao = (SearchDao) access;
            dao.database.assertNotSuspendingTransaction();
            dao.database.beginTransaction();
            try {
                dao.deletionAdapter.handle(entry);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        }

        SearchEntry newEntry = new SearchEntry();
        newEntry.insertTime = System.currentTimeMillis();
        newEntry.message = message;
        // A keyword whose row has searchCount 2 is stored again with 3. A keyword with no row
        // starts at 1.
        newEntry.searchCount = entry == null ? 1 : entry.searchCount + 1;

        // The delete and the insert run in separate transactions, so the delete has already
        // committed before the insert begins.
        if (access != null) {
            SearchEntry[] entries = {newEntry};
            SearchDao dao = (SearchDao) access;
            dao.database.assertNotSuspendingTransaction();
            dao.database.beginTransaction();
            try {
                dao.insertionAdapter.insert(entries);
                dao.database.setTransactionSuccessful();
            } finally {
                dao.database.endTransaction();
            }
        }

        // Reloading after the write pushes the updated list to historyLiveData.
        loadHistory();
    }

    public final void search() {
        String path = keywordLiveData.getValue();

        // A response with at least one item is published as a fresh search result. A null or empty
        // response shows the no-data message, clears the results and ends the loading itself.
        SimpleCallback<SearchResult> callback = new SimpleCallback<SearchResult>() {
            @Override
            public void onLoaded(BaseRequest request, RequestException t) {
                SearchViewModel.this.errorLiveData.setValue(t != null ? t.getMessage() : null);
            }

            @Override
            public void onFailure(SearchResult response) {
                if (response != null && response.items.size() != 0) {
                    setResult(SearchViewModel.this, true, response);
                } else {
                    ErrorReporter reporter = SearchViewModel.this.statusData;
                    if (reporter != null) {
                        reporter.showError("未搜索到相关数据");
                    }
                    SearchViewModel.this.clearResult();
                    // no result reaches the loading observer, so the loading is ended here
                    if (SearchViewModel.this.detailData != null) {
                        SearchViewModel.this.detailData.hideLoading();
                    }
                }
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // A null keyword sends the request with no wd parameter at all.
        if (path != null) {
            params.put("wd", path);
        }
        BaseRequest request = HttpClient.newRequest("plus/search.php?", params);
        // The timeout is 15000 ms, and redirects are not followed.
        request.timeout = 15 * 1000;
        request.followRedirects = false;

        // With redirects off, the redirect reaches RedirectCallback.onRedirect, which requests the
        // location itself and feeds the parsed page back to this callback.
        request.execute(new RedirectCallback(callback));
    }

    public final void loadHistory() {
        Application context = AppUtils.getApplication();
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.buildDatabase(context);
                }
            }
        }
        FactoryData database = FactoryData.instance;

        ArrayList<SearchEntry> allHistory = null;
        SearchAccess access = database != null ? database.getCustomLinkDao() : null;
        if (access != null) {
            SearchDao dao = (SearchDao) access;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_search", 0);
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int insertTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertTime");
                int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                int searchCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "searchCount");
                // The list is created as soon as the query runs, so an empty table posts an empty
                // list. A missing database or DAO leaves allHistory null, and null is posted.
                allHistory = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SearchEntry entry = new SearchEntry();
                    entry.id = cursor.getLong(idIndex);
                    entry.insertTime = cursor.getLong(insertTimeIndex);
                    entry.message = cursor.getString(messageIndex);
                    entry.searchCount = cursor.getInt(searchCountIndex);
                    allHistory.add(entry);
                }
            } finally {
                cursor.close();
                query.release();
            }
        }

        if (allHistory != null) {
            // Reversing the list puts the rows that the query returned last at the front.
            Collections.reverse(allHistory);
        }

        historyLiveData.setValue(allHistory);
    }

    public final void clearResult() {
        clearLiveData.setValue("clear");
        // After a clear no following page is known, so pagination has nothing to request until the
        // next setResult.
        nextPage = null;
    }

    /**
     * Static so callbacks outside the class can publish through it. search() passes isSearch true
     * and SearchResultCallback passes false.
     */
    public static final void setResult(SearchViewModel viewModel, boolean isSearch, SearchResult response) {
        viewModel.nextPage = response != null ? response.nextPage : null;

        if (viewModel.nextPage != null) {
            StringPairModel modelB = viewModel.nextPage;
            // The href is appended to the fixed base address, so "s?p=2" becomes the base followed
            // by "s?p=2". nextPage is the same object as response.nextPage, so the response posted
            // below carries the prefixed address too.
            viewModel.nextPage.first = "http://s.sitesearch.example/cse/" + (modelB != null ? modelB.first : null);
        }

        if (response != null) response.isSearch = isSearch;
        // LiveData.setValue must be called on the main thread, so this and the other setValue
        // calls rely on callbacks arriving there.
        viewModel.resultLiveData.setValue(response);
    }
}
