/*
 * On a long press, shows a confirmation SampleDialog whose message names the item's title.
 * Confirming runs a CollectionItemOpenListener for this item, which sends the request to the
 * item's manage URL. Returning true consumes the press, so the item's tap listener does not also
 * open the detail page.
 */
package app.collection;

import app.util.text.StringFormatter;
import android.view.View;

import app.favorite.model.FavoriteList.FavoriteItem;

import com.kevin.wenzhangba.collection.CollectionActivity;

import app.ui.dialog.sample.SampleDialog;

public final class CollectionItemLongClickListener implements View.OnLongClickListener {
    public final CollectionAdapter adapter;
    public final FavoriteItem item;

    public CollectionItemLongClickListener(CollectionAdapter collectionAdapter, FavoriteItem it) {
        this.adapter = collectionAdapter;
        this.item = it;
    }

    @Override
    public final boolean onLongClick(View it) {
        CollectionActivity collectionActivity = adapter.activity;
        FavoriteItem favoriteItem = item;
        SampleDialog sampleDialog = new SampleDialog(collectionActivity);
        sampleDialog.setTitle("提示");
        StringBuilder n = StringFormatter.newBuilder("删除--");
        n.append(favoriteItem.title);
        sampleDialog.setMessage(n.toString());
        sampleDialog.cancelText = "取消";
        sampleDialog.confirmText = "确定";
        // The confirm action is bound to the activity and the item captured above, not to the
        // adapter.
        sampleDialog.setConfirmListener(null, new CollectionItemOpenListener(collectionActivity, favoriteItem));
        sampleDialog.show();
        return true;
    }
}
