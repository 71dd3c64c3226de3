/*
 * Binds favorite items to rows: the title, and a fixed label followed by the publish time. A tap
 * opens the detail page through CollectionItemClickListener. A long press opens a delete
 * confirmation through CollectionItemLongClickListener. The activity is kept so that these
 * listeners can navigate and reach the activity's view model.
 */
package app.collection;

import android.content.Context;

import app.favorite.model.FavoriteList.FavoriteItem;

import com.kevin.wenzhangba.collection.CollectionActivity;
import com.wenzhangba.R;

import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;

import java.util.List;

public final class CollectionAdapter extends CommonRecyclerAdapter<FavoriteItem> {
    public final CollectionActivity activity;

    public CollectionAdapter(CollectionActivity collectionActivity, Context context, List<FavoriteItem> list, int i) {
        super(context, list, i);
        this.activity = collectionActivity;
    }

    @Override
    public void convert(CommonViewHolder holder, FavoriteItem favoriteItem) {
        holder.setText(R.id.bizCollectionItemTitleTxt, favoriteItem.title);
        holder.setText(R.id.bizCollectionTimeItemTxt, "发布时间: " + favoriteItem.publishTime);
        // New listeners are built on every bind, so a recycled row always acts on the item it
        // currently shows.
        holder.convertView.setOnClickListener(new CollectionItemClickListener(this, favoriteItem));
        holder.convertView.setOnLongClickListener(new CollectionItemLongClickListener(this, favoriteItem));
    }
}
