/*
 * Click handler for one grid item that forwards to the layout's SearchHistoryListener. An ordinary
 * item is reported through onCategorySelected. The add item goes through onClear, which
 * CategoryActionListener answers by opening the add dialog.
 */
package app.find.dialog;

import android.view.View;

import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;

import app.data.room.favorite.FavoriteEntry;

import kotlin.Metadata;

@Metadata
public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final boolean isAddButton;
    public final FavoriteEntry item;

    public CategoryItemClickListener(CategoryAdapter adapter, boolean isAddButton, FavoriteEntry item) {
        super();
        this.adapter = adapter;
        this.isAddButton = isAddButton;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        FindCategorySelfLayout layout = adapter.layout;
        // While edit mode is on every tap is dropped, so only the delete icons respond.
        if(layout.enabled){
            return;
        }
        if (!isAddButton) {
            FindCategorySelfLayout.SearchHistoryListener searchHistoryListener = layout.searchHistoryListener;
            // With no listener set the tap does nothing.
            if (searchHistoryListener != null) {
                searchHistoryListener.onCategorySelected(item);
            }
        } else {
            FindCategorySelfLayout.SearchHistoryListener searchHistoryListener = layout.searchHistoryListener;
            if (searchHistoryListener != null) {
                searchHistoryListener.onClear();
            }
        }
    }
}
