/*
 * Abstract data binding base for the category layout. The constructor receives each bound view of
 * the layout but keeps only the RelativeLayout as a field, and passes the shared setup to
 * ViewDataBinding.
 */
package find.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout;
import com.kevin.wenzhangba.find.widget.RecommentMemberLayout;

public abstract class CategoryLayoutBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public CategoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FindCategorySelfLayout bizCategorySelfLayout, RecommentMemberLayout bizRecommentMemberLayout, View bizRootHomeTitleBarLayoutId, NestedScrollView bizSetContent, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
