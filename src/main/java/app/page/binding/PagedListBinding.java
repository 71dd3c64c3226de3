/*
 * Abstract binding base for a paged list screen. It keeps the auto-loading recycler view, the
 * progress bar and the root layout for callers.
 */
package app.page.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public abstract class PagedListBinding extends ViewDataBinding {

    public final AutoLoadRecyclerView recyclerView;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    /**
     * The text view and frame layout arguments are accepted but not stored.
     */
    public PagedListBinding(Object obj, View view, int i2, AutoLoadRecyclerView autoLoadRecyclerView, JChineseTextView jChineseTextView, FrameLayout frameLayout, ProgressBar progressBar, ConstraintLayout constraintLayout) {
        super(obj, view, i2);
        this.recyclerView = autoLoadRecyclerView;
        this.progressBar = progressBar;
        this.rootLayout = constraintLayout;
    }
}
