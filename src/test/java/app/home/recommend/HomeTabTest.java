/*
 * Drives the home tab end to end under Robolectric. Each test starts the app from the splash
 * screen through AppLauncher, follows it to RootActivity and reads HomeFragment's views once the
 * content layout shows text. The home page comes from the SiteServer singleton. The tests change
 * its store and down flag to shape what the site returns, and read its request log to see which
 * pictures were fetched. Store changes are undone in finally blocks because the same server serves
 * every test.
 */
package app.home.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.recommend.model.RecommendData;
import app.home.recommend.widget.HomeRecommendItemView;
import app.start.AppLauncher;

import cn.ymex.widget.banner.Banner;

import com.kevin.bbs.widget.TextSwitchView;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;

/**
 * The home tab, from the app's start: the stand-in site's banner, topic and recommended articles;
 * pull to refresh; the reload state while the site is down.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private RootActivity root;
    private HomeFragment home;

    private void start() {
        // The request log is emptied first, so the later contains checks only see requests from
        // this start.
        SiteServer.get().requests.clear();
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        root = AppLauncher.<RootActivity>follow(splash.get()).get();
        // The first fragment of the root screen is taken as the home tab.
        home = (HomeFragment) root.getFragments().get(0);
        // Text under the content layout means the home page was loaded and bound, not just
        // inflated.
        AppLauncher.idleUntil(() -> home.getView() != null && AppLauncher.texts(content()).size() > 0, 10000);
    }

    private ViewGroup content() {
        return home.getView().findViewById(R.id.bizHomeContentLayout);
    }

    @Test
    public void showsTheSitesBannerTopicAndRecommendedArticles() {
        start();
        // two sections, newest (最新) and most read (经典); each item with its own title, summary,
        // image, and the article's address to open
        ViewGroup newest = (ViewGroup) content().getChildAt(0);
        ViewGroup mostRead = (ViewGroup) content().getChildAt(1);
        assertEquals("──　最新好文章　──", AppLauncher.texts(newest).get(0));
        assertTrue(AppLauncher.texts(newest).contains("小城的清晨"));
        assertEquals("──　经典文章推荐　──", AppLauncher.texts(mostRead).get(0));
        // Child 0 of each section holds its heading, so the first article item is child 1.
        HomeRecommendItemView first = (HomeRecommendItemView) mostRead.getChildAt(1);
        assertEquals("写给多年以后的自己", AppLauncher.texts(first).get(0));
        assertEquals("　　那时的你，是否还记得今天窗外的那场雨？", AppLauncher.texts(first).get(1));
        // For this item, bean.imageUrl holds the article's page address; the picture's address is
        // checked through the request log below.
        assertEquals("https://www.wenzhangba.com/qinggan/2.html", first.bean.imageUrl);
        ImageView image = first.findViewById(R.id.bizHomeRecommendItemSecondImg);
        // The picture arrives asynchronously, so the test waits for the drawable before reading
        // the request log.
        AppLauncher.idleUntil(() -> image.getDrawable() != null, 10000);
        assertTrue(SiteServer.get().requests.toString().contains("img.wenzhangba.com/allimg/201112/2.png"));

        // banner: one page per banner article of the site
        Banner banner = home.getView().findViewById(R.id.bizHomeRecommendBanner);
        assertEquals(3, banner.pageView.getAdapter().getCount());
        View page = banner.pageView.getChildAt(0);
        assertEquals("秋天的河岸", ((TextView) page.findViewById(R.id.banner_AdType)).getText().toString());
        AppLauncher.idleUntil(() -> ((ImageView) page.findViewById(R.id.banner_top_IV)).getDrawable() != null, 10000);
        assertTrue(SiteServer.get().requests.toString().contains("img.wenzhangba.com/allimg/201003/1.png"));

        // topic: title, summary, and the section titles (cut short in the home page's list) as read
        // from each section's own page
        View topic = home.getView().findViewById(R.id.bizHomeHeaderRecomment);
        assertEquals("四季的故事", ((TextView) topic.findViewById(R.id.biz_recomment_title_txt)).getText().toString());
        assertEquals("　　 河水慢下来的时候，岸边的芦苇先白了头。",
                ((TextView) topic.findViewById(R.id.biz_recomment_content_txt)).getText().toString());
        TextSwitchView sections = topic.findViewById(R.id.bizHomelistTxt);
        // resources fills in after each section page is fetched, so the test polls until all three
        // titles are there in this order.
        AppLauncher.idleUntil(() -> Arrays.asList(sections.resources).equals(Arrays.asList("老屋门前的槐树", "雪落无声", "小城的清晨")), 10000);
    }

    @Test
    public void withoutATopicOnTheSiteTheTopicCardShowsNoSummary() {
        List<Record> topics = SiteServer.get().store.all("topic");
        // Every topic record is removed so the home page finds none; the list is kept so they can
        // be added back.
        topics.forEach(SiteServer.get().store::remove);
        try {
            start();
            View topic = home.getView().findViewById(R.id.bizHomeHeaderRecomment);
            // With no topic, the summary view keeps only its leading indent characters.
            assertEquals("　　 ", ((TextView) topic.findViewById(R.id.biz_recomment_content_txt)).getText().toString());
        } finally {
            topics.forEach(SiteServer.get().store::add);
        }
    }

    @Test
    public void pullingDownReloadsTheHomePageAndShowsANewArticle() {
        start();
        // An article in category 1 that the test expects at the top of the newest section: title
        // right after the heading at index 0, summary at index 2 behind the full-width indent.
        Record added = new Record("article").set("category", "1").set("title", "新来的文章").set("author", "1")
                .set("date", "2099-01-01").set("click", "0").set("summary", "刚刚发表。");
        SiteServer.get().store.add(added);
        try {
            // onRefresh is called directly, as the end of a pull gesture would.
            home.onRefresh();
            AppLauncher.idleUntil(() -> AppLauncher.texts(content()).contains("新来的文章"), 10000);
            assertEquals("新来的文章", AppLauncher.texts(content()).get(1));
            assertEquals("　　刚刚发表。", AppLauncher.texts(content()).get(2));
        } finally {
            SiteServer.get().store.remove(added);
        }
    }

    @Test
    public void withTheSiteDownAPullShowsTheReloadStateAndReloadBringsTheTabBack() {
        start();
        // The shown RecommendData is kept by reference, so a reload is recognised when homeBean
        // points to another object.
        RecommendData shown = home.homeBean;
        SiteServer.get().down = true;
        home.onRefresh();
        // The reload text and the root content belong to RootActivity, so a failed home load swaps
        // the whole root screen.
        View reload = root.findViewById(R.id.bizRootReloadTxt);
        AppLauncher.idleUntil(() -> reload.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, root.findViewById(R.id.bizRootContent).getVisibility());

        SiteServer.get().down = false;
        reload.performClick();
        // Identity is awaited rather than content, since the reloaded page shows the same articles
        // as before.
        AppLauncher.idleUntil(() -> home.homeBean != shown, 10000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.bizRootContent).getVisibility());
        assertEquals(View.GONE, reload.getVisibility());
        assertTrue(AppLauncher.texts(content()).contains("小城的清晨"));
    }
}
