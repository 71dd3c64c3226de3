/*
 * Fills one banner row by casting the bound object to a BannerItem, showing its title, painting
 * the background with a freshly randomized hex color on every bind, and loading its image URL
 * through HttpClient; the shared static instance holds no state.
 */
package app.home.recommend;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.RowBinder;
import app.home.recommend.model.RecommendData.BannerItem;
import app.http.HttpClient;
import app.util.CommonUtils;
import com.wenzhangba.R;

/**
 * 列表条目的 view 渲染
 */
public final class BannerItemBinder<V extends View, T> implements RowBinder {
    public static final BannerItemBinder instance = new BannerItemBinder();

    @Override
    public void bind(View view, Object o, int position) {
        // Any other row object type makes this cast throw ClassCastException.
        BannerItem data = (BannerItem)o;
        //广告类型
        ((TextView)view.findViewById(R.id.banner_AdType)).setText(data.title);
        //背景色
        view.findViewById(R.id.bannerBg).setBackgroundColor(Color.parseColor(CommonUtils.randomHexColor()));
        //Banner图片
        HttpClient.loadImage((ImageView)view.findViewById(R.id.banner_top_IV),data.imageUrl);
    }
}
