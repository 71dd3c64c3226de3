/*
 * Recycler adapter for a popup's option list. Each row shows its string in bizControlItemTxt and
 * gets an OptionClickListener, which reports the choice through the PopupHolder.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wenzhangba.R;

import java.util.List;

import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;

public final class OptionAdapter extends CommonRecyclerAdapter {
	public final PopupHolder holder;
	/**
	 * OptionClickListener searches this list to find a clicked option's index. It is kept separate
	 * from the data given to the base adapter.
	 */
	public final List items;

	@Override
	public void convert(CommonViewHolder h, Object item) {
		String itemStr;
		itemStr = (String) item;
		if (h != null) {
			View itemView = h.itemView;
			if (itemView != null) {
				TextView view = (TextView) itemView.findViewById(R.id.bizControlItemTxt);
				if (view != null) {
					view.setText(itemStr);
				}
			}
		}
		if (h != null) {
			View itemView = h.itemView;
			if (itemView != null) {
				itemView.setOnClickListener(new OptionClickListener(this, itemStr));
			}
		}
	}

	public OptionAdapter(PopupHolder holder, List items, Context context, List data, int layoutId) {
		super(context, data, layoutId);
		this.holder = holder;
		this.items = items;
	}
}
