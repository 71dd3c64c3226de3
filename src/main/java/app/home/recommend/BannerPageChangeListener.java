/*
 * Reacts to ViewPager page selection by finding the banner at the selected index in the fragment's
 * homeBean and loading its image into the fragment's banner image view. The scroll callbacks do
 * nothing. The fragment is read on each selection, so later changes to homeBean are picked up.
 */
package app.home.recommend;

import android.view.View;
import android.widget.ImageView;

import app.home.recommend.model.RecommendData;
import app.home.recommend.model.RecommendData.BannerItem;
import app.http.HttpClient;
import com.wenzhangba.R;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Banner 翻页监听, 按页码加载对应的 Banner 图片
 */
public final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        View view = fragment.getView();
        ImageView banner_top_IV = (view != null) ? (ImageView) view.findViewById(R.id.bizHomeRecommendBannerImg) : null;
        RecommendData recommendData = fragment.homeBean;
        ArrayList<BannerItem> banners = recommendData != null ? recommendData.banners : null;
        // A missing view, data object or list yields a null view or URL instead of failing, but an
        // index past the end of the list still throws from ArrayList.get.
        BannerItem banner = (banners != null) ? banners.get(position) : null;
        String url = (banner != null) ? banner.imageUrl : null;
        HttpClient.loadBannerImage(banner_top_IV,url);
    }

    public final HomeFragment fragment;

    public BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
