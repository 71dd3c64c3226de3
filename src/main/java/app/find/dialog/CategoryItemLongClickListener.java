/*
 * Long-press handler on any grid item that flips the layout's enabled flag (edit mode) and redraws
 * the whole grid.
 */
package app.find.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItemLongClickListener implements View.OnLongClickListener {
    public final CategoryAdapter adapter;

    public CategoryItemLongClickListener(CategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View it) {
        FindCategorySelfLayout layout = adapter.layout;
        layout.enabled = !layout.enabled;
        RecyclerView recyclerView = (RecyclerView) layout.findCachedViewById(R.id.bizFindSelfBoxLayout);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "bizFindSelfBoxLayout");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            // A full refresh is needed because each item's delete icon and click behavior depend
            // on the flag, which CategoryAdapter reads only while binding.
            adapter.notifyDataSetChanged();
        }
        // Returns true whether edit mode was turned on or off, so the press is always
        // consumed.
        return true;
    }
}
