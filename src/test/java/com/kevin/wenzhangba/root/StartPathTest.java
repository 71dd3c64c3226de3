/*
 * Follows the app's start using AppLauncher helpers that idle the main looper for a set time or
 * until a condition holds. Each test launches the splash, waits for it to finish and follows its
 * started intent to RootActivity. It then waits for the BottomBar to fill with its four items
 * before switching tabs, stopping and restarting the root page, or bringing the SiteServer down to
 * reach the reload prompt.
 */
package com.kevin.wenzhangba.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.find.FindFragment;
import app.home.recommend.HomeFragment;
import app.home.tab.CategoryFragment;
import app.mine.fragment.MineFragment;
import app.start.AppLauncher;
import app.widget.bottombar.BottomBarItem;

import com.kevin.lib.widget.ViewPagerFixed;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.wenzhangba.R;

import stubs.site.SiteServer;

import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher's splash routes to the root page after a second, the root page shows its
 * four tabs once the home page has loaded, and a click on each BottomBar item switches the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void splashRoutesToRootWhoseBottomBarSwitchesTheFourTabs() {
        // The splash's second counts from its onCreate; launching (create to visible) may move the
        // clock on a few ms, so the 999 ms are counted from before the launch, not after it.
        long launched = SystemClock.uptimeMillis();
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        // Idles until 1 ms before the second is up; if the launch itself took 5 ms, the idle is
        // 994 ms, ending 999 ms after the first reading.
        AppLauncher.idleFor(launched + 999 - SystemClock.uptimeMillis());
        assertTrue(!splash.get().isFinishing());
        // The splash then finishes on its own; 5000 ms is only an upper bound.
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();

        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        ViewPagerFixed pager = root.findViewById(R.id.bizRootContent);
        // The bar gets its four items only once the root page's first load has been answered.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);

        String[] titles = {"推荐", "分类", "发现", "我的"};
        Class<?>[] pages = {HomeFragment.class, CategoryFragment.class, FindFragment.class, MineFragment.class};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], bar.items.get(i).title.getText().toString());
        }
        // Visits tabs 1, 2 and 3, then goes back to 0, so every click leaves the current tab,
        // including the return to the first one.
        for (int index : new int[]{1, 2, 3, 0}) {
            BottomBarItem item = bar.items.get(index);
            item.performClick();
            // The 300 ms let the pager switch and the new page reach resumed.
            AppLauncher.idleFor(300);
            assertEquals(index, pager.getCurrentItem());
            assertTrue(item.getSelectedState());
            // getFragments is indexed like the tabs, so index also picks the page and its expected
            // class.
            Fragment page = root.getFragments().get(index);
            assertEquals(pages[index], page.getClass());
            assertTrue(page.isResumed());
        }
    }

    /**
     * A tab tapped just before the app is left: its page is readied when the root page comes back,
     * not while it is stopped (the fragment's state is saved then).
     */
    @Test
    public void aTabTappedJustBeforeLeavingTheAppIsReadiedOnReturn() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        ActivityController<RootActivity> controller = AppLauncher.follow(splash.get());
        RootActivity root = controller.get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);

        bar.items.get(1).performClick();
        // The root page is stopped right after the tap; null arguments show the page was not
        // readied while stopped.
        controller.pause().stop();
        AppLauncher.idleFor(300);
        Fragment page = root.getFragments().get(1);
        assertNull(page.getArguments());

        // Restarting and resuming readies it: the pager is still on tab 1, and the page now has
        // arguments and is resumed.
        controller.restart().resume();
        AppLauncher.idleFor(300);
        assertEquals(1, ((ViewPagerFixed) root.findViewById(R.id.bizRootContent)).getCurrentItem());
        assertNotNull(page.getArguments());
        assertTrue(page.isResumed());
    }

    @Test
    public void aFailedFirstLoadShowsTheReloadPromptAndReloadBringsTheTabs() {
        // Down before the launch, so the root page's first load fails.
        SiteServer.get().down = true;
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();
        View reload = root.findViewById(R.id.bizRootReloadTxt);
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        AppLauncher.idleUntil(() -> reload.getVisibility() == View.VISIBLE, 10000);
        // While the prompt shows, the content is gone and the bar has no items.
        assertEquals(View.GONE, root.findViewById(R.id.bizRootContent).getVisibility());
        assertEquals(0, bar.container.getChildCount());

        // The site comes back before the click, so the reload's request succeeds.
        SiteServer.get().down = false;
        reload.performClick();
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        assertEquals(View.VISIBLE, root.findViewById(R.id.bizRootContent).getVisibility());
        assertEquals(View.GONE, reload.getVisibility());
    }
}
