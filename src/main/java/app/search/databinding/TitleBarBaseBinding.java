/*
 * Keeps the title bar's ConstraintLayout for title-bar bindings. The constructor passes the
 * component, root and count up to ViewDataBinding and stores only that layout.
 */
package app.search.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBaseBinding extends ViewDataBinding {

    public final ConstraintLayout titleBar;

    public TitleBarBaseBinding(Object component, View root, int pos, View titleBarBack, ConstraintLayout titleBar) {
        super(component, root, pos);
        this.titleBar = titleBar;
    }
}
