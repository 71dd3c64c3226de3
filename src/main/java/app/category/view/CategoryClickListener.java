/*
 * Created once per bound row. On click it forwards its category to the listener held by the
 * adapter's CategoryNavigateView. That listener is read at click time, so one set after binding
 * still receives clicks. Nothing happens when the category or the listener is null.
 */
package app.category.view;

import android.view.View;

import app.common.model.StringPairModel;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final StringPairModel category;

    public CategoryClickListener(CategoryAdapter adapter, StringPairModel category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        CategoryNavigateView.OnCategoryClickListener onCategoryClickListener;
        if (this.category != null && (onCategoryClickListener = adapter.navigateView.getOnCategoryClickListener()) != null) {
            onCategoryClickListener.onCategoryClick(this.category);
        }
    }
}
