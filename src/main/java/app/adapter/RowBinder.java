package app.adapter;

import android.view.View;

import cn.ymex.widget.banner.callback.BindViewCallBack;

/**
 * 横幅 (Banner) 条目数据绑定
 */
public interface RowBinder<V extends View, T> extends BindViewCallBack<V, T> {
}
