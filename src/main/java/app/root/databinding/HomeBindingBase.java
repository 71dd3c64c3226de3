/*
 * Base data binding for the home layout. It passes the component, the root view and the
 * local-field count to ViewDataBinding, and keeps none of its five view arguments as fields.
 */
package app.root.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.SwipeRefreshLayoutFixed;
import com.kevin.wenzhangba.root.home.widget.SpecialRecommentLayout;

public abstract class HomeBindingBase extends ViewDataBinding {
    public HomeBindingBase(Object bindingComponent, View root, int bottomBarNotificationVisibilityNotificationVisibility, LinearLayout bizHomeContentLayout, NestedScrollView bizHomeContentSv, SpecialRecommentLayout bizHomeHeaderRecomment, View bizRootHomeTitleBarLayoutId, SwipeRefreshLayoutFixed recommendSwipLayout) {
        super(bindingComponent, root, bottomBarNotificationVisibilityNotificationVisibility);
    }
}
