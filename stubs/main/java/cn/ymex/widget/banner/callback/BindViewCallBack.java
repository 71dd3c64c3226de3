/*
 * Stand-in for the cn.ymex banner library (a view-pager carousel; served by no registry this build uses).
 * BindViewCallBack: fills a banner page's view with its item.
 */
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {
    void bind(V view, T data, int position);
}
