/*
 * Lets a list supply its own pull-to-refresh header view, created from the context and the
 * RecyclerView it belongs to.
 */
package app.lib.widget.recycler.header;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 创建下拉刷新的头部视图
 */
public abstract class RefreshHeaderCreator {
    public abstract View createHeaderView(Context context, RecyclerView recyclerView);
}
