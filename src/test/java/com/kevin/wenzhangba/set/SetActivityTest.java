/*
 * Robolectric tests that reach the settings screen the way a user does: launch the splash screen,
 * follow it to the root screen, open the fourth bottom-bar tab and click a row there. They then
 * check the cache row, the About and market rows, and logging out. openFromMine and follow chain
 * screens together: each waits until Robolectric has recorded the next started activity, then
 * builds it with AppLauncher. rightMessage, snackbarText and confirmDialog read or press views on
 * the screen under test. The log-out test also changes shared state, namely the logged-in member
 * and the SiteServer down flag, and it resets the flag in a finally block.
 */
package com.kevin.wenzhangba.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.member.MemberInfoManager;
import app.start.AppLauncher;

import com.kevin.bbs.widget.SetItemView;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.about.AboutActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.site.SiteServer;

/**
 * Settings, reached from the app's start through the Mine tab: version, cache size and clearing,
 * About, rating in the app market, and log out (shown only when logged in).
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /** From the launcher to the Mine tab, then a click on one of its rows; the screen it opens. */
    public static <T extends Activity> T openFromMine(int rowId) {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        // The splash screen must finish before AppLauncher.follow can build the screen it started.
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        // The bottom bar fills in its items only after the loop runs, so all four children must
        // exist before items.get(3), the fourth tab, is clicked.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        bar.items.get(3).performClick();
        AppLauncher.idleFor(300);
        // Drops the activity starts recorded so far, so that follow, which waits on
        // peekNextStartedActivity, picks up the screen the row click opens and not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Fragment index 3 matches the tab just clicked; requireView throws if that fragment has
        // no view yet.
        root.getFragments().get(3).requireView().findViewById(rowId).performClick();
        return follow(root);
    }

    /** The screen the given one opens next (a route goes through ARouter's interceptors first). */
    public static <T extends Activity> T follow(Activity from) {
        // The start may only be recorded after later loop work, so this waits until one is
        // recorded; AppLauncher.follow then builds that activity.
        AppLauncher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        return AppLauncher.<T>follow(from).get();
    }

    private static String rightMessage(Activity activity, int rowId) {
        SetItemView row = activity.findViewById(rowId);
        // The value text is in the row's setItemRightMessageTxt child, so the lookup goes through
        // the SetItemView first.
        return ((TextView) row.findViewById(R.id.setItemRightMessageTxt)).getText().toString();
    }

    private static String snackbarText(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // An empty string means no snackbar is shown, which is the condition the log-out test
        // polls against.
        return text == null ? "" : text.getText().toString();
    }

    private static void confirmDialog() {
        // Takes the most recent dialog, so it must be called right after the click that shows the
        // confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lib_dialog_sample_btn_ok).performClick();
    }

    @Test
    public void showsTheVersionAndTheCacheSizeAndClearingEmptiesTheCache() throws IOException {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Writes a 3 * 1024 * 1024 byte file into the app cache before the screen opens, so the
        // size is reported in MB and clearing has a file to delete.
        try (FileOutputStream out = new FileOutputStream(new File(cache, "page.tmp"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        SetActivity set = openFromMine(R.id.bizMineSetLayout);
        assertEquals("1.0", rightMessage(set, R.id.bizSetItemViewAbout));
        // The cache row first shows the placeholder text compared here while the size is computed;
        // the test waits until that text changes.
        AppLauncher.idleUntil(() -> !rightMessage(set, R.id.bizSetItemViewClearCache).equals("计算中..."), 5000);
        // The first argument is the failure message, so a failing run shows the actual size text.
        assertTrue(rightMessage(set, R.id.bizSetItemViewClearCache), rightMessage(set, R.id.bizSetItemViewClearCache).endsWith(" MB"));

        set.findViewById(R.id.bizSetItemViewClearCache).performClick();
        confirmDialog();
        // Once the cache is cleared, the size is shown with a Byte suffix, so waiting for that
        // suffix marks that the clear has finished.
        AppLauncher.idleUntil(() -> rightMessage(set, R.id.bizSetItemViewClearCache).endsWith(" Byte"), 5000);
        assertFalse(new File(cache, "page.tmp").exists());
    }

    @Test
    public void aboutOpensAndRateSendsTheMarketIntent() {
        SetActivity set = openFromMine(R.id.bizMineSetLayout);
        set.findViewById(R.id.bizSetItemViewAbout).performClick();
        AboutActivity about = follow(set);
        // Gives the About screen time to set its title before the title is read.
        AppLauncher.idleFor(100);
        assertEquals("关于", ((TextView) about.findViewById(R.id.bizTitleBarTitle)).getText().toString());

        set.findViewById(R.id.bizSetItemViewSupport).performClick();
        // Robolectric records the market VIEW intent instead of resolving it, so no market app is
        // needed to read its action and data.
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.wenzhangba", market.getDataString());
    }

    @Test
    public void logOutIsShownOnlyWhenLoggedInAndLogsOut() {
        SetActivity loggedOut = openFromMine(R.id.bizMineSetLayout);
        // Without a login, the exit row is hidden.
        assertEquals(View.GONE, loggedOut.findViewById(R.id.bizSetItemExitLayout).getVisibility());

        MemberInfoManager members = MemberInfoManager.getInstance();
        AppLauncher.logIn("reader", "secret1");
        // The screen is opened again after logging in, because the exit row's visibility is
        // checked on a new screen.
        SetActivity set = openFromMine(R.id.bizMineSetLayout);
        View exit = set.findViewById(R.id.bizSetItemExitLayout);
        assertEquals(View.VISIBLE, exit.getVisibility());

        // Offline: the error is shown and the member stays logged in.
        SiteServer.get().down = true;
        // The finally block brings the server back up even if the wait times out, so the real
        // log-out below can reach it.
        try {
            set.findViewById(R.id.bizSetItemExitTxt).performClick();
            confirmDialog();
            // A non-empty snackbar text marks that the failed log-out was reported.
            AppLauncher.idleUntil(() -> !snackbarText(set).isEmpty(), 5000);
        } finally {
            SiteServer.get().down = false;
        }
        assertTrue(members.isLoggedIn());
        assertEquals(View.VISIBLE, exit.getVisibility());

        // The same steps with the server up: the exit row hides once the log-out succeeds.
        set.findViewById(R.id.bizSetItemExitTxt).performClick();
        confirmDialog();
        AppLauncher.idleUntil(() -> exit.getVisibility() == View.GONE, 5000);
        assertFalse(members.isLoggedIn());
        assertNull(members.getMemberInfo().getUserName());
        // Checks that the log-out request reached the server with the exit query.
        assertTrue(SiteServer.get().requests.toString().contains("/member/index_do.php?fmdo=login&dopost=exit"));
    }
}
