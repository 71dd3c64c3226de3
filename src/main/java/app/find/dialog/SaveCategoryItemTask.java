/*
 * Runnable that inserts one FavoriteEntry through the DAO of the shared FactoryData, creating that
 * instance first if needed. CategoryActionListener runs it on TaskExecutor.executor after adding
 * the entry to the grid.
 */
package app.find.dialog;

import android.app.Application;

import com.kevin.biz.roomdata.FactoryData;

import app.data.room.favorite.FavoriteDao;
import app.data.room.favorite.FavoriteDaoImpl;
import app.data.room.favorite.FavoriteEntry;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SaveCategoryItemTask implements Runnable {
    public final FavoriteEntry item;

    public SaveCategoryItemTask(FavoriteEntry item) {
        super();
        this.item = item;
    }

    @Override
    public final void run() {
        Application app = AppUtils.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(app, "AppUtil.getContext()");
        // Same lazy creation as DeleteCategoryItemClickListener: the check is repeated under the
        // FactoryData class lock.
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.create(app);
                }
            }
        }
        FactoryData situationFactoryData = FactoryData.instance;
        if (situationFactoryData != null) {
            FavoriteDao dao = situationFactoryData.getHistoryDao();
            // With no instance or no DAO the entry is not stored, and no error is reported.
            if (dao != null) {
                FavoriteEntry[] entries = {this.item};
                ((FavoriteDaoImpl) dao).insert(entries);
            }
        }
    }
}
