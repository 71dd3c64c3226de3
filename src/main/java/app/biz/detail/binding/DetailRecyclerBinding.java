package app.biz.detail.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.base.title.TabSettingState;

/**
 * Base binding for the detail list screen. It keeps the root and the included title bar;
 * talviNiaRV is accepted but not stored.
 */
public abstract class DetailRecyclerBinding extends ViewDataBinding
{
    public TabSettingState data;

    public final ConstraintLayout rootLayout;
    public final ArticleHeaderBaseBinding titleBar;

    public DetailRecyclerBinding(Object component, View root, int localFieldCount,
                                     ConstraintLayout rootLayout, RecyclerView talviNiaRV, ArticleHeaderBaseBinding titleBar)
    {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }

    public abstract void setData(TabSettingState arg);
}
