/*
 * Drives the app from launch to its Find tab, taps the first saved link and checks the web page
 * activity that opens: the URL it loads, the title it shows and what each entry of its more menu
 * does. openFirstFindLink does the navigation and keeps the Find tab's grid in a field, so the
 * test can later see that grid reload. chooseMenuItem opens the popup and taps a row by its label.
 * The test uses Robolectric's WebView and application shadows to read loaded URLs, push history,
 * fire the title callback and read started intents.
 */
package com.kevin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.room.favorite.FavoriteEntry;
import app.start.AppLauncher;

import com.kevin.bbs.base.webview.BBSBaseLayoutWebView;
import com.kevin.biz.roomdata.FactoryData;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.wenzhangba.set.SetActivityTest;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The web page screen, opened from a saved link on the Find tab: it loads the link, shows the page
 * title, and each menu item does what it says.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The Find tab's grid of saved links. */
    private RecyclerView links;

    /**
     * Assumes a four-tab bar, since it waits for four children, with the Find tab at index 2. It
     * returns the WebViewActivity that SetActivityTest.follow builds from the next intent the root
     * started.
     */
    private WebViewActivity openFirstFindLink() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        bar.items.get(2).performClick();
        AppLauncher.idleFor(300);
        // Clears intents queued by earlier steps, so the intent picked up after the tap is the one
        // the link started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The root's third fragment is taken to be the Find tab; its grid is kept in the field for
        // the favourite check later.
        links = root.getFragments().get(2).requireView().findViewById(R.id.bizFindSelfBoxLayout);
        links.findViewHolderForAdapterPosition(0).itemView.performClick();
        return SetActivityTest.follow(root);
    }

    /**
     * Matches a row's text exactly and throws AssertionError when no row matches, so a changed
     * label fails the test instead of tapping nothing.
     */
    private static void chooseMenuItem(WebViewActivity activity, String item) {
        activity.findViewById(R.id.bizWebviewMoreImg).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.bizControlRv);
        // Measuring and laying out the list by hand binds its rows, so getChildCount below counts
        // them. The width is exactly 400px and the height is at most 2000px, leaving room for
        // every row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 400, rows.getMeasuredHeight());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.bizControlItemTxt)).getText().toString().equals(item)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    @Test
    public void loadsTheLinkShowsThePageTitleAndEachMenuItemDoesItsJob() {
        WebViewActivity activity = openFirstFindLink();
        BBSBaseLayoutWebView page = activity.findViewById(R.id.bizWebview);
        WebView web = page.getWebView();
        assertEquals("https://m.lz13.cn/", shadowOf(web).getLastLoadedUrl());
        TextView title = activity.findViewById(R.id.bizWebviewTitleTxt);
        assertEquals("励志人生", title.getText().toString());

        // A link followed inside the page: the menu works on the page now shown.
        String url = "https://m.lz13.cn/read/7.html";
        // Pushing a history entry makes that URL the page's current one without loading it.
        // Calling onReceivedTitle directly drives the title view, which follows the chrome
        // client's callback.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "河岸小记");
        assertEquals("河岸小记", title.getText().toString());

        chooseMenuItem(activity, "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The grid's count is taken before saving so the check below can show exactly one link was
        // added.
        int shown = links.getAdapter().getItemCount();
        chooseMenuItem(activity, "收藏");
        List<FavoriteEntry> saved = FactoryData.getInstance(activity).favoriteDao().getAll();
        // Only the last stored favourite is checked, so entries left by earlier runs do not
        // matter.
        assertEquals(url, saved.get(saved.size() - 1).url);
        // The Find tab reloads its links: the saved page comes before the last cell ("+").
        assertEquals(shown + 1, links.getAdapter().getItemCount());

        chooseMenuItem(activity, "分享");
        // Share starts a chooser; the ACTION_SEND intent sits in the chooser's EXTRA_INTENT, and
        // its text ends with a newline and the current URL.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + url));

        chooseMenuItem(activity, "浏览器打开");
        // The browser item starts an ACTION_VIEW intent whose data is the page now shown, not the
        // link first loaded.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        chooseMenuItem(activity, "刷新");
        // The last loaded URL was the first link until now, so this passing shows refresh reloads
        // the page now shown.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
