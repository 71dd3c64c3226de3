/*
 * Abstract binding base that only keeps the mapped SwipeRefreshLayoutFixed as refreshLayout,
 * leaving the binding cycle to subclasses.
 */
package app.mine.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.SwipeRefreshLayoutFixed;

public abstract class RefreshBaseBinding extends ViewDataBinding {

    public final SwipeRefreshLayoutFixed refreshLayout;

    public RefreshBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeRefreshLayoutFixed refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
    }
}
