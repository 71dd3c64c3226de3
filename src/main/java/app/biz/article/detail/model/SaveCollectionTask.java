/*
 * Deletes one reading-history row in the background. saveArticle hands it the row found for the
 * current aid and submits it to TaskExecutor before its own insert task. run creates the
 * FactoryData singleton if needed and removes the row through the DAO's deletion adapter inside a
 * transaction.
 */
package app.biz.article.detail.model;

import android.app.Application;

import app.util2.AppUtils;
import app.history.dao.HistoryAccess;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryEntry;

import com.kevin.biz.roomdata.FactoryData;

import kotlin.jvm.internal.Intrinsics;

public final class SaveCollectionTask implements Runnable {
    public final HistoryEntry entry;

    @Override
    public final void run() {
        Application application = AppUtils.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "AppUtil.getContext()");
        // Double-checked creation under the class lock, matching saveArticle, so whichever task
        // runs first builds the single instance.
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.create(application);
                }
            }
        }
        FactoryData b2 = FactoryData.instance;
        // Nothing is deleted when the factory or its history access is null.
        if (b2 != null) {
            HistoryAccess m = b2.historyAccess();
            if (m != null) {
                HistoryEntry historyEntry = this.entry;
                HistoryDao dao = (HistoryDao) m;
                // remove the previous record inside a transaction
                dao.database.assertNotSuspendingTransaction();
                dao.database.beginTransaction();
                try {
                    dao.deletionAdapter.handle(historyEntry);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
            }
        }
    }

    public SaveCollectionTask(HistoryEntry historyEntry) {
        this.entry = historyEntry;
    }
}
