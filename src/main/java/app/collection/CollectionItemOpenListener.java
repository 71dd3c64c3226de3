/*
 * When the dialog is confirmed, requests the item's manageUrl. FavoriteStringCallback passes the
 * response to a DeleteFavoriteCallback. That callback holds this item and the FavoriteViewModel
 * obtained from the activity, so the outcome reaches the same view model the list screen uses.
 */
package app.collection;

import app.util.text.StringFormatter;
import android.view.View;

import app.favorite.DeleteFavoriteCallback;
import app.favorite.FavoriteViewModel;
import app.favorite.model.FavoriteList.FavoriteItem;
import app.favorite.net.FavoriteStringCallback;

import com.kevin.wenzhangba.collection.CollectionActivity;

public final class CollectionItemOpenListener implements View.OnClickListener {
    public final CollectionActivity activity;
    public final FavoriteItem item;

    public CollectionItemOpenListener(CollectionActivity collectionActivity, FavoriteItem it) {
        this.activity = collectionActivity;
        this.item = it;
    }

    @Override
    public final void onClick(View it) {
        FavoriteViewModel viewModel = activity.obtainViewModel(FavoriteViewModel.class);
        FavoriteItem favoriteItem = item;
        DeleteFavoriteCallback callback = new DeleteFavoriteCallback(viewModel, favoriteItem);
        StringFormatter.get(favoriteItem.manageUrl).execute(new FavoriteStringCallback(callback));
    }
}
