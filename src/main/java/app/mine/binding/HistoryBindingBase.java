/*
 * Abstract base for the history binding. From the views passed in, it keeps the list RecyclerView
 * and its state ConstraintLayout, and exposes both through getters whose names follow the layout
 * ids.
 */
package app.mine.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kevin.lib.widget.textview.JChineseTextView;

public abstract class HistoryBindingBase extends ViewDataBinding {
    public final ConstraintLayout stateLayout;
    public final RecyclerView listView;


    /**
     * The slot order from the subclass must match these parameters: empty image, state layout,
     * list, then text view.
     */
    public HistoryBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView bizHistoryEmptyImg, ConstraintLayout stateLayout, RecyclerView bizHistoryListview, JChineseTextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.stateLayout = stateLayout;
        this.listView = bizHistoryListview;
    }

    /**
     * listView and stateLayout under the property names the history screen reads.
     */
    public RecyclerView getBizHistoryListview() {
        return listView;
    }

    /**
     * Returns the same instance as stateLayout.
     */
    public ConstraintLayout getBizHistoryListStateLayout() {
        return stateLayout;
    }
}
