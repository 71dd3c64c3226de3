/*
 * Runs the app from its launcher under Robolectric and checks the category screens against the
 * pages SiteServer builds from its store. openCategoryTab brings each test to the category tab,
 * and waitForItems and row find loaded pages and their rows. awaitStart picks up screens started
 * through the router. Tests change the shared server's store or failing flag and read its request
 * log, and the last test drives PageParser alone on hand-made markup. An unqualified
 * CategoryFragment is the list page class of this package, while the tab holder is
 * app.home.tab.CategoryFragment.
 */
package app.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SimpleCallback;
import app.common.detail.PageInfo;
import app.page.loader.PageParser;
import app.page.model.ArticleBean;
import app.start.AppLauncher;

import com.google.android.material.tabs.TabLayout;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.category.CategoryListActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.site.SiteServer;
import stubs.site.SiteStore;

/**
 * The category tab and the category list screen from the app's start, against the stand-in site:
 * one tab per category of the home page, each listing its category; pull to refresh, the next page
 * at the end until "no more", an article opening its detail, a sub-category opening
 * CategoryListActivity with its own list under its name, and a failed load offering a retry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as the start command runs; BitmapFactory then answers a missing resource with null, as a device does
public class CategoryListTest {
    /**
     * This is the same server that the application's HTTP builder points at, so a store change
     * made here is what the app loads next.
     */
    private final SiteServer site = SiteServer.get();

    /** The app from its launcher to the category tab, its pages built from the home page's categories. */
    private app.home.tab.CategoryFragment openCategoryTab() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        // The splash must finish before it is followed, so the RootActivity it started is there to
        // take.
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        // The bottom bar gets its four items after the root starts, so clicking item 1 any earlier
        // would find no item.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        bar.items.get(1).performClick();
        // Item 1 of the bar and fragment 1 of the root are both the category tab.
        app.home.tab.CategoryFragment tab = (app.home.tab.CategoryFragment) root.getFragments().get(1);
        // Tabs appear only once the categories have loaded, so their count is polled rather than
        // read at once.
        AppLauncher.idleUntil(() -> tab.tabLayout != null && tab.tabLayout.getTabCount() > 0, 5000);
        // what the root page started on its own (the storage permission request) is not followed
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return tab;
    }

    private static List<String> titles(CategoryFragment page) {
        List<String> titles = new ArrayList<>();
        // Reads items as they stand, so call it only after waitForItems has seen the expected
        // count.
        for (ArticleBean.Comment item : page.items) {
            titles.add(item.name);
        }
        return titles;
    }

    private static void waitForItems(CategoryFragment page, int count) {
        // The count must be exact and the list visible, so a page still loading or holding an
        // older count does not pass. The extra 100 ms lets the new rows lay out for row().
        AppLauncher.idleUntil(() -> page.items != null && page.items.size() == count && page.recyclerView.getVisibility() == View.VISIBLE, 5000);
        AppLauncher.idleFor(100);
    }

    /** The row of the list that shows the given title. */
    private static View row(RecyclerView list, String title) {
        // Only rows laid out now are searched, so a title that is in items but scrolled out of
        // view still throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.biz_category_list_item_title_txt);
            if (text != null && title.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** ARouter runs its interceptors off the main thread, then starts the activity on it. */
    private static void awaitStart() {
        // Peeks rather than takes, so the caller can still read the intent with
        // getNextStartedActivity.
        AppLauncher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
    }

    private static void pullDown(AutoLoadRecyclerView list) {
        long now = SystemClock.uptimeMillis();
        // The finger moves from y 10 to 360, 350 pixels down, in events 20 ms apart (0, 20, 40, 60
        // ms) and lifts at 100 ms: a pull gesture at the top of the list.
        float[] ys = {10, 30, 60, 360};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 360, 0));
    }

    @Test
    public void categoryTabListsEachCategoryRefreshesPagesAndOpensAnArticle() {
        app.home.tab.CategoryFragment tab = openCategoryTab();
        TabLayout tabs = tab.tabLayout;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.biz_home_category_tab_item_name)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        // The tabs must follow the store's record order, not just hold the same names.
        for (SiteStore.Record category : site.store.all("category")) {
            expected.add(category.get("name"));
        }
        assertEquals(expected, names);

        // the first tab: 散文, the first of its two pages (8 of 10 articles, newest first)
        CategoryFragment first = (CategoryFragment) tab.getFragments().get(0);
        waitForItems(first, 8);
        assertEquals("小城的清晨", first.items.get(0).name);
        assertEquals("热度: 420", ((TextView) row(first.recyclerView, "小城的清晨")
                .findViewById(R.id.biz_category_list_item_categroy_clickcount_txt)).getText().toString());
        // A second page exists, so the list is not yet marked as having no more.
        assertFalse(first.recyclerView.noMore);

        // another tab lists its own category
        tabs.getTabAt(1).select();
        CategoryFragment second = (CategoryFragment) tab.getFragments().get(1);
        // Lets the tab switch settle before the second page's items are awaited.
        AppLauncher.idleFor(300);
        waitForItems(second, 1);
        assertEquals("写给多年以后的自己", second.items.get(0).name);
        // This category fits on one page, so no more is set without any scrolling.
        assertTrue(second.recyclerView.noMore);
        tabs.getTabAt(0).select();
        AppLauncher.idleFor(300);

        // pulling reloads the first page: an article the site got meanwhile shows on top
        SiteStore.Record added = new SiteStore.Record("article").set("category", "1").set("title", "新写的散文")
                .set("author", "1").set("date", "2030-01-01").set("click", "1").set("summary", "刚刚写好。");
        // Its date is later than every stored article's, so a reload of page 1 should put it
        // first.
        site.store.add(added);
        try {
            pullDown(first.recyclerView);
            // Still eight items: the refresh replaces page 1 instead of adding to it.
            AppLauncher.idleUntil(() -> "新写的散文".equals(first.items.get(0).name), 5000);
            assertEquals(8, first.items.size());
        } finally {
            // Removed in finally, so the steps below see the original ten articles even if the
            // wait fails.
            site.store.remove(added);
        }
        // Pulling again brings back the original first page before the paging steps.
        pullDown(first.recyclerView);
        AppLauncher.idleUntil(() -> "小城的清晨".equals(first.items.get(0).name), 5000);

        // scrolling to the end loads page 2, then the list has no more
        first.recyclerView.scrollBy(0, 20000);
        waitForItems(first, 10);
        // Ten in all: eight from page 1 and two from page 2.
        assertEquals("冬夜读书", first.items.get(9).name);
        assertTrue(first.recyclerView.noMore);
        assertTrue(site.requests.toString().contains("www.wenzhangba.com/sanwen/list_1_2.html"));

        // an article opens its detail page
        first.recyclerView.scrollToPosition(0);
        AppLauncher.idleFor(100);
        row(first.recyclerView, "小城的清晨").performClick();
        awaitStart();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.kevin.wenzhangba.detail.BizDetailActivity", detail.getComponent().getClassName());
        PageInfo info = (PageInfo) detail.getSerializableExtra("/Detail/ARG1");
        assertEquals("小城的清晨", info.title);
        assertEquals("https://www.wenzhangba.com/sanwen/6.html", info.url);
    }

    @Test
    public void subCategoryOpensItsListUnderItsNameWithTheCategoryText() {
        app.home.tab.CategoryFragment tab = openCategoryTab();
        CategoryFragment first = (CategoryFragment) tab.getFragments().get(0);
        waitForItems(first, 8);
        RecyclerView subLinks = first.navigateView.findViewById(R.id.navigateItemRv);
        // Gives the sub-category list in navigateView time to fill and lay out before its adapter
        // is counted.
        AppLauncher.idleFor(100);
        assertEquals(2, subLinks.getAdapter().getItemCount());
        // Clicking the first link's text starts CategoryListActivity through the router.
        subLinks.getChildAt(0).findViewById(R.id.biz_category_list_fragment_header_item_txt).performClick();
        awaitStart();

        CategoryListActivity screen = AppLauncher.<CategoryListActivity>follow(first.getActivity()).get();
        assertEquals("抒情散文", ((TextView) screen.findViewById(R.id.bizTitleBarTitle)).getText().toString());
        // The screen adds its list page under the tag CategoryFragment, so it is looked up by that
        // tag.
        CategoryFragment list = (CategoryFragment) screen.getSupportFragmentManager().findFragmentByTag("CategoryFragment");
        waitForItems(list, 3);
        assertEquals(3, titles(list).size());
        assertEquals("母亲的菜园", titles(list).get(0));
        assertTrue(list.recyclerView.noMore);
        // the same sub-categories as the screen it came from: no navigation header again
        assertEquals(-1, list.recyclerView.headerAdapter.headerViews.indexOf(list.navigateView));

        // iv_right in the title bar opens the category info popup, and the latest popup window is
        // the one it showed.
        screen.findViewById(R.id.iv_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertEquals("抒情散文栏目，共3篇文章。", ((TextView) popup.getContentView().findViewById(R.id.bizCategroyInfoText)).getText().toString());
    }

    @Test
    public void aFailedLoadEndsTheListAndItsRetryLoadsIt() {
        app.home.tab.CategoryFragment tab = openCategoryTab();
        CategoryFragment first = (CategoryFragment) tab.getFragments().get(0);
        waitForItems(first, 8);
        // Set only after the first page has loaded, so only the third tab's first load fails.
        site.failing = true;
        tab.tabLayout.getTabAt(2).select();
        CategoryFragment third = (CategoryFragment) tab.getFragments().get(2);
        // The retry overlay exists only after the failed load, so its presence is what the test
        // waits on.
        AppLauncher.idleUntil(() -> third.getOverlay() != null, 5000);
        // On failure the list is ended with no items rather than left waiting for more.
        assertTrue(third.recyclerView.noMore);
        assertEquals(0, third.items.size());

        // Cleared before the retry click, otherwise the retry would fail in the same way.
        site.failing = false;
        third.getOverlay().performClick();
        waitForItems(third, 1);
        assertEquals("每天进步一点点", third.items.get(0).name);
        assertEquals(null, third.getOverlay());
    }

    @Test
    public void pageParserKeepsGoingPastBoxesWithFewLinksOddImagesAndAPagerWithoutCounts() {
        AtomicReference<ArticleBean> parsed = new AtomicReference<>();
        new PageParser(new SimpleCallback<ArticleBean>() {
            @Override
            public void onSuccess(ArticleBean bean) {
                parsed.set(bean);
            }
        }).onSuccess("<html><body><div id=\"main\"><div class=\"cmt_info\">"
                + "<div class=\"subBox\"><a href=\"https://www.wenzhangba.com/a/1.html\"><img alt=\"一\" src=\"https://img.wenzhangba.com/pic.php?id=42\"></a>"
                + "<p>甲</p><small>散文</small><small>2020-01-01</small><small>9</small></div>"
                + "<div class=\"subBox\"><a href=\"http://www.wenzhangba.com/a/2.html\"><img alt=\"二\" src=\"//img.wenzhangba.com/id=7.png\"></a><p>乙</p></div>"
                + "<div class=\"subBox\"><img alt=\"三\" src=\"https://img.wenzhangba.com/3.png\"><p>丙</p></div></div>"
                + "<div class=\"page\">第2页 <strong>2</strong> <span><a href=\"list_1_3.html\">下一页</a></span></div></div></body></html>");
        // The markup has three boxes: one complete, one with only a link, an image and a title,
        // and one with no link at all. Its pager has no page counts, only the current number and a
        // next link.
        ArticleBean bean = parsed.get();
        // The box without a link is dropped, so two items remain.
        assertEquals(2, bean.comments.size());
        // An image address that carries an id query is rewritten to a thumbnail address built from
        // that id, 42.
        assertEquals("https://img.articles.example/thumb/m/42.jpg", bean.comments.get(0).imageUrl);
        assertEquals("9", bean.comments.get(0).clickCount);
        // The http link comes back as https, and the scheme-relative image gets https: in front of
        // it.
        assertEquals("https://www.wenzhangba.com/a/2.html", bean.comments.get(1).url);
        assertEquals("https://img.wenzhangba.com/id=7.png", bean.comments.get(1).imageUrl);
        // The current page is the strong element's text, 2.
        assertEquals("2", bean.currentTitle);
        assertEquals("list_1_3.html", bean.nextLink.first);
        // A next link is present, so the list is not complete.
        assertFalse(bean.isComplete);
    }
}
