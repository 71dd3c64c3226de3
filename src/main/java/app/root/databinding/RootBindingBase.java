/*
 * Base data binding for the root screen layout. It passes the component, the root view and the
 * local-field count to ViewDataBinding. It takes the bottom bar, the content pager, the loading
 * and reload groups, the progress bar and three text views, but keeps none of them as fields.
 */
package app.root.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kevin.lib.widget.ViewPagerFixed;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.lib.widget.textview.JChineseTextView;

public abstract class RootBindingBase extends ViewDataBinding {
    public RootBindingBase(Object bindingComponent, View root, int bottomBarNotificationVisibilityNotificationVisibility, BottomBar bizRootBottomBar, ViewPagerFixed bizRootContent, Group bizRootLoadingGroup, ProgressBar bizRootProgressBar, Group bizRootReLoadingGroup, JChineseTextView bizRootReloadMessageTxt, JChineseTextView bizRootReloadTxt, JChineseTextView bizRootTextView) {
        super(bindingComponent, root, bottomBarNotificationVisibilityNotificationVisibility);
    }
}
