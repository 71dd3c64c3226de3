/*
 * Observes a removed favorite. It removes the first equal entry from the activity's items and has
 * the list's adapter redraw. Nothing happens when items is null. The empty group is not shown
 * here, so removing the last item leaves an empty list visible.
 */
package app.collection;

import androidx.recyclerview.widget.RecyclerView;

import app.favorite.model.FavoriteList.FavoriteItem;

import com.kevin.wenzhangba.collection.CollectionActivity;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CollectionRemoveObserver<T> implements Observer {
    public final CollectionActivity activity;

    public CollectionRemoveObserver(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onChanged(Object t) {
        FavoriteItem favoriteItem = (FavoriteItem) t;
        List<FavoriteItem> list = activity.items;
        if (list != null) {
            // The looked-up position is not used
            list.indexOf(favoriteItem);
            List<FavoriteItem> list2 = activity.items;
            if (list2 != null) {
                list2.remove(favoriteItem);
            }
            RecyclerView recyclerView = (AutoLoadRecyclerView) activity.findCachedView(R.id.bizCollectionRv);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // Redraws every row, because no position is passed along with the removal.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
