/*
 * Observes pages of favorites. It hides the loading bar, chooses between the list and the empty
 * group, and merges the page into the activity's items. It then ends the pull-to-refresh and sets
 * the no-more state from isLastPage. A page marked isCached replaces the held items; any other
 * page is appended to them.
 */
package app.collection;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import app.favorite.model.FavoriteList;
import app.favorite.model.FavoriteList.FavoriteItem;

import com.kevin.wenzhangba.collection.CollectionActivity;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import java.util.List;

public final class CollectionDataObserver<T> implements Observer {
    public final CollectionActivity activity;

    public CollectionDataObserver(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onChanged(Object t) {
        FavoriteList favoriteList = (FavoriteList) t;
        ProgressBar progressBar = (ProgressBar) activity.findCachedView(R.id.bizCollectionItemLoadingPb);
        progressBar.setVisibility(View.GONE);
        // Emptiness is judged from this page together with the items that remain held after it.
        if (favoriteList.items.size() == 0 && (favoriteList.isCached || activity.items == null || activity.items.isEmpty())) {
            AutoLoadRecyclerView autoLoadRecyclerView = (AutoLoadRecyclerView) activity.findCachedView(R.id.bizCollectionRv);
            autoLoadRecyclerView.setVisibility(View.GONE);
            Group group = (Group) activity.findCachedView(R.id.bizCollectionItemEmptyGroup);
            group.setVisibility(View.VISIBLE);
        } else {
            AutoLoadRecyclerView autoLoadRecyclerView2 = (AutoLoadRecyclerView) activity.findCachedView(R.id.bizCollectionRv);
            autoLoadRecyclerView2.setVisibility(View.VISIBLE);
            Group group2 = (Group) activity.findCachedView(R.id.bizCollectionItemEmptyGroup);
            group2.setVisibility(View.GONE);
        }
        // A replacing page clears the held items before adding, so refreshed rows are not
        // duplicated.
        if (favoriteList.isCached) {
            activity.items.clear();
        }
        List<FavoriteItem> list2 = activity.items;
        if (list2 != null) {
            list2.addAll(favoriteList.items);
        }
        ((AutoLoadRecyclerView) activity.findCachedView(R.id.bizCollectionRv)).refreshComplete();
        AutoLoadRecyclerView autoLoadRecyclerView3 = (AutoLoadRecyclerView) activity.findCachedView(R.id.bizCollectionRv);
        if (autoLoadRecyclerView3 != null) {
            autoLoadRecyclerView3.setNoMore(favoriteList.isLastPage);
        }
    }
}
