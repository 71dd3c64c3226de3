/*
 * Stand-in for the cn.ymex banner library (a view-pager carousel; served by no registry this build uses).
 * CreateViewCallBack: makes the view of one banner page.
 */
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack<V extends View> {
    V createView(Context context, ViewGroup parent, int viewType);
}
