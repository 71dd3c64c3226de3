/*
 * Binds each StringPairModel to a header row. The row's label is the pair's second string, and a
 * tap on it goes through a CategoryClickListener to the listener registered on navigateView. A
 * separator shows after each row except the one whose entry is last in categories.
 */
package app.category.view;

import android.content.Context;

import app.set.listeners.CommonUtilsKt;

import com.wenzhangba.R;

import app.common.model.StringPairModel;
import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;

import java.util.List;

public final class CategoryAdapter extends CommonRecyclerAdapter<StringPairModel> {
    public final CategoryNavigateView navigateView;
    /**
     * Used only to decide separator visibility; it is held apart from the data list handed to the
     * base adapter.
     */
    public final List categories;

    @Override
    public void convert(CommonViewHolder holder, StringPairModel stringPairModel) {
        if (holder != null) {
            holder.setText(R.id.biz_category_list_fragment_header_item_txt, stringPairModel != null ? stringPairModel.second : null);
        }
        if (holder != null) {
            holder.getView(R.id.biz_category_list_fragment_header_item_txt).setOnClickListener(new CategoryClickListener(this, stringPairModel));
        }
        if (holder != null) {
            // Hides the separator only for the final entry: with three categories, indexes 0 and 1
            // show it and index 2 hides it.
            holder.setVisible(R.id.biz_category_list_fragment_header_item_sep, CommonUtilsKt.indexOf(categories, stringPairModel) < categories.size() - 1);
        }
    }

    public CategoryAdapter(CategoryNavigateView navigateView, List categories, Context context, List data, int layoutResId) {
        super(context, data, layoutResId);
        this.navigateView = navigateView;
        this.categories = categories;
    }
}
