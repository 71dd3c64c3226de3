/*
 * Removes a category when its delete icon is tapped. The stored FavoriteEntry is deleted through
 * the DAO inside a database transaction, then the entry leaves the in-memory list and the
 * RecyclerView adapter is told. The position was captured when CategoryAdapter bound the item, so
 * it must still match the list when the tap happens.
 */
package app.find.dialog;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kevin.biz.roomdata.FactoryData;
import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;
import com.wenzhangba.R;

import app.data.room.favorite.FavoriteDao;
import app.data.room.favorite.FavoriteDaoImpl;
import app.data.room.favorite.FavoriteEntry;
import app.util2.AppUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class DeleteCategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public DeleteCategoryItemClickListener(CategoryAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        FindCategorySelfLayout layout = adapter.layout;
        int position = this.position;
        Application app = AppUtils.getApplication();
        Intrinsics.checkExpressionValueIsNotNull(app, "AppUtil.getContext()");
        // Creates the shared FactoryData on first use; checking again inside the lock makes a
        // thread that waited reuse the instance the first thread made.
        if (FactoryData.instance == null) {
            synchronized (FactoryData.class) {
                if (FactoryData.instance == null) {
                    FactoryData.instance = FactoryData.create(app);
                }
            }
        }
        FactoryData situationFactoryData = FactoryData.instance;
        if (situationFactoryData != null) {
            FavoriteDao favoriteDao = situationFactoryData.getHistoryDao();
            if (favoriteDao != null) {
                // The entry is read before the list removal below; removing first would move
                // another item into this position.
                FavoriteEntry entry = layout.categories.get(position);
                FavoriteDaoImpl daoImpl = (FavoriteDaoImpl) favoriteDao;
                // Deletes the stored entry inside a transaction
                daoImpl.database.assertNotSuspendingTransaction();
                daoImpl.database.beginTransaction();
                try {
                    daoImpl.deletionAdapter.handle(entry);
                    // Without this call, endTransaction in the finally block rolls the deletion
                    // back, which is what happens when handle throws.
                    daoImpl.database.setTransactionSuccessful();
                } finally {
                    daoImpl.database.endTransaction();
                }
            }
        }
        layout.categories.remove(position);
        RecyclerView recyclerView = (RecyclerView) layout.findCachedViewById(R.id.bizFindSelfBoxLayout);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "bizFindSelfBoxLayout");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // For [A, B, C, add] and position 1, the list becomes [A, C, add]; slot 1 is reported
            // removed and slots 1 to 2 are rebound.
            adapter.notifyItemRemoved(position);
            // The items after it move up one place; rebinding them gives their delete icons the
            // new positions.
            adapter.notifyItemRangeChanged(position, layout.categories.size() - position);
        }
    }
}
