/*
 * Produces the banner row view by inflating the banner layout; the requested viewType is ignored.
 */
package app.home.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.RowFactory;
import com.wenzhangba.R;

/**
 * Banner 条目视图工厂
 */
public final class BannerRowFactory<T extends View> implements RowFactory<View> {
    public static final BannerRowFactory instance = new BannerRowFactory();

    @Override
    public final View createView(Context context, ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout parameters declared on the layout's root
        // element, and the view is not attached here.
        return LayoutInflater.from(context).inflate(R.layout.homebiz_row_banner,null);
    }
}
