/*
 * Holds the views shared by the search-screen bindings as final fields, set once by a subclass
 * constructor from the views mapped out of the layout.
 */
package app.search.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kevin.wenzhangba.search.widget.SearchHistoryLayout;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final SearchHistoryLayout flexBoxLayout;

    /**
     * The history layout under the name the search fragment reads.
     */
    public final SearchHistoryLayout bizSearchFlexBoxLayout;

    public final Group group;

    public final FrameLayout listLayout;

    public final AutoLoadRecyclerView recyclerView;

    public SearchBaseBinding(Object component, View root, int localFieldCount, SearchHistoryLayout flexBoxLayout, Group group, FrameLayout listLayout, AutoLoadRecyclerView recyclerView, WebView webView) {
        super(component, root, localFieldCount);
        this.flexBoxLayout = flexBoxLayout;
        // Both history fields are assigned the same SearchHistoryLayout argument, so flexBoxLayout
        // and bizSearchFlexBoxLayout always refer to one view instance and either name reaches it.
        this.bizSearchFlexBoxLayout = flexBoxLayout;
        this.group = group;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
    }
}
