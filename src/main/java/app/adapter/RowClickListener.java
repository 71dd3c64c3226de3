package app.adapter;

import android.view.View;

import cn.ymex.widget.banner.callback.OnClickBannerListener;

/**
 * 横幅 (Banner) 条目点击
 */
public interface RowClickListener<V extends View, T> extends OnClickBannerListener<V, T> {
}
