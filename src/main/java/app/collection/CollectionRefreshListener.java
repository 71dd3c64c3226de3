/*
 * Handles pull-to-refresh. After a 500 ms delay on the activity's handler, it asks
 * FavoriteViewModel to refresh. The view model is looked up only when the delayed task runs.
 */
package app.collection;

import app.favorite.FavoriteViewModel;

import com.kevin.wenzhangba.collection.CollectionActivity;

import app.widget.refresh.OnRefreshListener;

public final class CollectionRefreshListener implements OnRefreshListener {
    public final CollectionActivity activity;

    public CollectionRefreshListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public final void onRefresh() {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                activity.obtainViewModel(FavoriteViewModel.class).refresh();
            }
        }, 500L);
    }
}
