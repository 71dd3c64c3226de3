/*
 * Loads stored entries through FactoryData's category DAO and publishes them in reversed order,
 * together with an empty flag. historyList is never created in this class, so it must be assigned
 * from outside before loadHistory has a visible effect. emptyState is created lazily by
 * getEmptyState. Both are set back to null in onCleared.
 */
package app.history.data

import androidx.lifecycle.MutableLiveData
import app.history.dao.HistoryEntry
import app.ui.base.PageViewModel
import app.util2.AppUtils as AppUtil
import com.kevin.biz.roomdata.FactoryData
import java.util.Collections

class HistoryViewModel : PageViewModel() {

    var historyList: MutableLiveData<List<HistoryEntry>>? = null
    private var emptyState: MutableLiveData<Boolean>? = null

    /**
     * historyList and loadHistory under the names the history screen uses.
     */
    var datas: MutableLiveData<List<HistoryEntry>>?
        get() = historyList
        set(value) {
            historyList = value
        }

    fun loadData() = loadHistory()

    fun loadHistory() {
        var entryList:MutableList<HistoryEntry>?  = null
        FactoryData.getInstance(AppUtil.getContext())?.getCategoryDao()?.let {
            entryList = it.getAll()
        }

        // When the list is null or empty, only the empty flag is set to true; historyList keeps
        // its last value.
        if (entryList == null || entryList?.isEmpty() == true) {
            emptyState?.value = true
        } else {
            // Reverses the DAO's list in place, so [a, b, c] is published as [c, b, a].
            Collections.reverse(entryList)
            // Setting value on LiveData must happen on the main thread, so loadHistory must be
            // called from there.
            historyList?.value = entryList as List<HistoryEntry>
            emptyState?.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        historyList = null
        emptyState = null
    }

    /**
     * Creates the LiveData on first call. Before that, loadHistory's emptyState updates are
     * dropped.
     */
    fun getEmptyState():MutableLiveData<Boolean> {
        if (emptyState == null) {
            emptyState = MutableLiveData()
        }

        return emptyState as MutableLiveData<Boolean>
    }

}
