package app.adapter;

import android.view.View;

import cn.ymex.widget.banner.callback.CreateViewCallBack;

/**
 * 横幅 (Banner) 条目视图工厂
 */
public interface RowFactory<V extends View> extends CreateViewCallBack<V> {
}
