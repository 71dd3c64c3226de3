/*
 * Base data binding for the category layout. It passes the component, the root view and the int,
 * as ViewDataBinding's local-field count, to the superclass. Only the content RelativeLayout is
 * kept as a field; the clip layout, tab layout and pager arguments are not stored.
 */
package app.root.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.kevin.bbs.widget.ClipRelativeLayout;
import com.kevin.lib.widget.ViewPagerFixed;

public abstract class CategoryBindingBase extends ViewDataBinding {
    public CategoryBindingBase(Object bindingComponent, View root, int bottomBarNotificationVisibilityNotificationVisibility, ClipRelativeLayout ctl, TabLayout bizCategoryListTabLayout, ViewPagerFixed bizCategoryViewPager, RelativeLayout contentFrl) {
        super(bindingComponent, root, bottomBarNotificationVisibilityNotificationVisibility);
        this.contentLayout = contentFrl;
    }

    public final RelativeLayout contentLayout;
}
