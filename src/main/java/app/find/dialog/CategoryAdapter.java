/*
 * Binds each FavoriteEntry of the category grid into an inflated item view and wires its click,
 * long-click and delete handlers. The last element of the list is the add item. It never shows a
 * delete icon or a title, and it uses a larger text size. Other items show their delete icon only
 * while the layout's enabled flag (edit mode) is set. Each bind creates new listeners that capture
 * the item, whether it is the add item, and its position, so the grid must be rebound after
 * positions shift.
 */
package app.find.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;
import com.wenzhangba.R;

import app.data.room.favorite.FavoriteEntry;
import app.ui.adapter.BaseListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoryAdapter extends BaseListAdapter {
    public final FindCategorySelfLayout layout;

    public CategoryAdapter(FindCategorySelfLayout layout, List list) {
        super(list);
        this.layout = layout;
    }

    @Override
    public View onCreateItemView(ViewGroup container) {
        View view = LayoutInflater.from(layout.getContext()).inflate(R.layout.biz_find_category_item, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont\u2026find_category_item, null)");
        return view;
    }

    @Override
    public void onBindItem(View view, Object o, int position) {
        FavoriteEntry item = (FavoriteEntry) o;

        TextView textView = view != null ? (TextView) view.findViewById(R.id.biz_find_self_layout_item_txt) : null;
        TextView dTextView = view != null ? (TextView) view.findViewById(R.id.biz_find_self_layout_item_title) : null;
        View deleteImg = null;
        // The last item is the "add" entry
        boolean isLast = position == layout.categories.size() - 1;
        if (!isLast) {
            if (view != null) {
                deleteImg = view.findViewById(R.id.bizFindSelfLayoutItemDeleteImg);
                if (deleteImg != null) {
                    deleteImg.setVisibility(layout.enabled ? View.VISIBLE : View.GONE);
                }
            }
        } else {
            if (view != null) {
                deleteImg = view.findViewById(R.id.bizFindSelfLayoutItemDeleteImg);
                if (deleteImg != null) {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        }
        if (dTextView != null) {
            dTextView.setText(!isLast ? (item != null ? item.title : null) : "");
        }
        if (textView != null) {
            Context context = layout.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(isLast ? R.dimen.sp_22 : R.dimen.sp_13));
        }
        // An item without an icon resource shows the first character of its title, so titles that
        // reach this point must not be empty; CategoryActionListener rejects empty titles before
        // adding. Items with an icon show no text.
        if (item != null && item.iconRes == 0) {
            if (textView != null) {
                String firstLeft = null;
                String title = item.title;
                if (title != null) {
                    firstLeft = title.substring(0, 1);
                    Intrinsics.checkExpressionValueIsNotNull(firstLeft, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                }
                textView.setText(firstLeft);
            }
        } else {
            if (textView != null) {
                textView.setText("");
            }
        }
        // The icon resource becomes the background only when the color is 0. Any nonzero color is
        // used instead of the icon, and an item with neither gets no background call.
        if (item != null && item.color == 0) {
            if (item.iconRes != 0 && view != null) {
                deleteImg = view.findViewById(R.id.bizFindSelfBg);
                if (deleteImg != null) {
                    deleteImg.setBackgroundResource(item.iconRes);
                }
            }
        } else {
            if (item != null) {
                int backedColor = item.color;
                if (view != null) {
                    deleteImg = view.findViewById(R.id.bizFindSelfBg);
                    if (deleteImg != null) {
                        deleteImg.setBackgroundColor(backedColor);
                    }
                }
            }
        }
        if (view != null) {
            // While edit mode is on, CategoryItemClickListener ignores this tap, so a click only
            // opens or adds an item when the delete icons are hidden.
            view.setOnClickListener(new CategoryItemClickListener(this,isLast,item));
        }
        if (view != null) {
            view.setOnLongClickListener(new CategoryItemLongClickListener(this));
        }
        if (view != null) {
            deleteImg = view.findViewById(R.id.bizFindSelfLayoutItemDeleteImg);
            if (deleteImg != null) {
                // The position is fixed at bind time; DeleteCategoryItemClickListener rebinds the
                // items that follow a removal so these stay correct.
                deleteImg.setOnClickListener(new DeleteCategoryItemClickListener(this, position));
            }
        }
    }
}
