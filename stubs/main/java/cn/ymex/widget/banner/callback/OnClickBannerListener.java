/*
 * Stand-in for the cn.ymex banner library (a view-pager carousel; served by no registry this build uses).
 * OnClickBannerListener: told which banner page was clicked.
 */
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface OnClickBannerListener<V extends View, T> {
    void onRowClick(V view, T data, int position);
}
