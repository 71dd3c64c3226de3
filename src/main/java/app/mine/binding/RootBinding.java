/*
 * Abstract binding base that keeps only the mapped ConstraintLayout root, leaving the binding
 * cycle to subclasses.
 */
package app.mine.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootBinding extends ViewDataBinding {

    public final ConstraintLayout root;

    public RootBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
