/*
 * Binds each popup string to a row's TextView and gives the row a click listener that carries the
 * string. It keeps the helper and the full list so that the listener can reach the selection
 * callback, the popup window and the item's position.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;

import com.wenzhangba.R;

import java.util.List;

public final class PopupItemAdapter extends CommonRecyclerAdapter {
    public final List items;
    public final ItemPopupHelper popupHelper;

    public PopupItemAdapter(ItemPopupHelper itemPopupHelper, List list, Context context, List datas, int itemLayoutId) {
        // datas goes to CommonRecyclerAdapter for display, while list is kept separately in items
        // for index lookups.
        super(context, datas, itemLayoutId);
        this.popupHelper = itemPopupHelper;
        this.items = list;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object item) {
        // Items are cast to String, so a list holding anything else fails here with
        // ClassCastException.
        String text = (String) item;
        if (viewHolder != null) {
            TextView textView;
            View view = viewHolder.itemView;
            if (!(view == null || view == null)) {
                textView = (TextView) view.findViewById(R.id.bizControlItemTxt);
                if (textView != null) {
                    textView.setText(text);
                }
            }
        }
        if (!(viewHolder == null || viewHolder == null)) {
            View view = viewHolder.itemView;
            if (!(view == null || view == null)) {
                // A new listener is set on every bind, so a recycled row always reports the text
                // it currently shows.
                view.setOnClickListener(new PopupItemClickListener(this, text));
            }
        }
    }
}
