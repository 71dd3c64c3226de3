/*
 * Runs the app under Robolectric to its Find tab and checks the custom link grid, the recommended
 * members and the red packet screen. start and restart share the root controller and the find
 * fragment, so every test calls start first. restart replaces both as a new launch, with the
 * database closed and reopened. Grid cells are read by position: the stored links first, then one
 * cell with an empty title for adding. MotionLayout transitions move on only through frames, which
 * draws the window by the wall clock.
 */
package app.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.room.favorite.FavoriteEntry;
import app.start.AppLauncher;

import com.kevin.biz.roomdata.FactoryData;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.find.redbag.RedBagActivity;
import com.kevin.wenzhangba.history.HistoryTest;
import com.kevin.wenzhangba.root.RootActivity;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.site.SiteServer;

/**
 * The Find tab from the app's start: the custom site links (defaults, add, delete, open), the
 * recommended members of the home page, and the red packet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FindTabTest {
    /**
     * The seeded links, in the order the database stores them and the grid shows them.
     */
    private static final List<String> DEFAULTS = Arrays.asList(
            "励志人生", "人生屋", "书趣屋", "个性说说网", "海崖文学", "每日一文", "推荐范文网", "美文网");

    private ActivityController<RootActivity> root;
    private FindFragment find;

    /** Starts the app and switches to the Find tab. */
    private void start() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        root = AppLauncher.follow(splash.get());
        BottomBar bar = root.get().findViewById(R.id.bizRootBottomBar);
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        bar.items.get(2).performClick();
        // Gives the Find tab time to show before its fragment is read.
        AppLauncher.idleFor(300);
        // Index 2 matches the bar item clicked above.
        find = (FindFragment) root.get().getFragments().get(2);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the root page's permission request
        }
    }

    /** Leaves the app and starts it again as a new process would (the database opened anew). */
    private void restart() {
        // Destroys the running root, then closes the database and drops the singleton so that the
        // next start opens it again from storage.
        root.pause().stop().destroy();
        FactoryData.instance.close();
        FactoryData.instance = null;
        start();
    }

    private RecyclerView grid() {
        return find.getView().findViewById(R.id.bizFindSelfBoxLayout);
    }

    private List<String> cellTitles() {
        List<String> titles = new ArrayList<>();
        // Only laid-out cells are read, so the list is what the grid shows now.
        for (int i = 0; i < grid().getChildCount(); i++) {
            titles.add(text(grid().getChildAt(i), R.id.biz_find_self_layout_item_title));
        }
        return titles;
    }

    private static List<String> storedTitles() {
        List<String> titles = new ArrayList<>();
        // Reads the stored rows straight from the database, apart from what the grid shows.
        for (FavoriteEntry entry : FactoryData.getInstance(RuntimeEnvironment.getApplication()).getHistoryDao().getAll()) {
            titles.add(entry.title);
        }
        return titles;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // The intent is kept from the same getNextStartedActivity call that ended the wait,
        // because a second call would take the next one instead.
        AppLauncher.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return started[0];
    }

    private static List<String> snackbars(Activity activity) {
        return AppLauncher.snackbars(activity.getWindow().getDecorView());
    }

    @Test
    public void theFirstStartStoresAndShowsTheDefaultLinksOnce() {
        start();
        List<String> shown = new ArrayList<>(DEFAULTS);
        // The empty title is the add cell after the eight links.
        shown.add("");
        assertEquals(shown, cellTitles());
        assertEquals(DEFAULTS, storedTitles());


        // a second start finds the links stored and seeds nothing more
        restart();
        assertEquals(shown, cellTitles());
        // There is no second copy of the defaults after the restart, so seeding happens only once.
        assertEquals(DEFAULTS, storedTitles());
    }

    @Test
    public void aLinkAddedThroughTheDialogIsStoredAndShownAfterARestart() {
        start();
        // Cell 8, right after the eight defaults, is the add cell, and it opens the dialog.
        grid().getChildAt(8).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText title = dialog.findViewById(R.id.dialogItemTitleTxt);
        EditText link = dialog.findViewById(R.id.dialogItemLinkTxt);
        // the code's checks, each leaving the dialog open
        confirmShows(dialog, "标题不能为空");
        title.setText("我的小站点啊");
        // The title field keeps five characters, so the six typed lose their last one.
        assertEquals("我的小站点", title.getText().toString());
        confirmShows(dialog, "地址不能为空");
        link.setText("m.example/");
        confirmShows(dialog, "请确认地址包含http://或https://");
        assertTrue(dialog.isShowing());
        // None of the refused attempts stored anything.
        assertEquals(DEFAULTS, storedTitles());

        link.setText("https://m.example/");
        dialog.findViewById(R.id.addItemDialogOkBtn).performClick();
        AppLauncher.idleFor(300);
        assertFalse(dialog.isShowing());
        // The new link takes index 8, and the add cell moves to 9.
        assertEquals("我的小站点", cellTitles().get(8));
        assertEquals("", cellTitles().get(9));
        // Saving is not finished when the grid updates, so the stored row is polled for.
        AppLauncher.idleUntil(() -> storedTitles().contains("我的小站点"), 5000);

        restart();
        assertEquals("我的小站点", cellTitles().get(8));
        // The cell's icon text is the first character of the title.
        assertEquals("我", text(grid().getChildAt(8), R.id.biz_find_self_layout_item_txt));
        grid().getChildAt(8).performClick();
        Intent web = awaitStarted();
        assertEquals("com.kevin.webview.WebViewActivity", web.getComponent().getClassName());
        assertEquals("https://m.example/", web.getStringExtra("url"));
        assertEquals("我的小站点", web.getStringExtra("title/value"));
    }

    private void confirmShows(Dialog dialog, String message) {
        dialog.findViewById(R.id.addItemDialogOkBtn).performClick();
        // Each press must produce the named snackbar, within ten seconds.
        AppLauncher.idleUntil(() -> snackbars(root.get()).contains(message), 10000);
    }

    @Test
    public void inDeleteModeTheTappedLinksAreRemovedForGood() {
        start();
        grid().getChildAt(0).performLongClick();
        AppLauncher.idleFor(300);
        assertEquals(View.VISIBLE, grid().getChildAt(0).findViewById(R.id.bizFindSelfLayoutItemDeleteImg).getVisibility());
        // Only links show a delete mark; the add cell at 8 does not.
        assertEquals(View.GONE, grid().getChildAt(8).findViewById(R.id.bizFindSelfLayoutItemDeleteImg).getVisibility());
        // while deleting, a tap on a link opens nothing
        grid().getChildAt(1).performClick();
        AppLauncher.idleFor(300);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        grid().getChildAt(1).findViewById(R.id.bizFindSelfLayoutItemDeleteImg).performClick();
        AppLauncher.idleFor(1000);
        // Once 人生屋 at index 1 is gone, index 4 holds 每日一文, which was at index 5 before.
        grid().getChildAt(4).findViewById(R.id.bizFindSelfLayoutItemDeleteImg).performClick();
        AppLauncher.idleFor(1000);
        List<String> left = new ArrayList<>(DEFAULTS);
        left.remove("人生屋");
        left.remove("每日一文");
        assertEquals(left, storedTitles());

        restart();
        // After the restart the grid shows the six remaining links and then the add cell.
        left.add("");
        assertEquals(left, cellTitles());
    }

    @Test
    public void aLongPressThatEndsDeleteModeOpensNothingWhenTheFingerLifts() {
        start();
        grid().getChildAt(0).performLongClick();
        AppLauncher.idleFor(300);
        // a finger held on the last link until the long press, then lifted
        View cell = grid().getChildAt(7);
        long down = SystemClock.uptimeMillis();
        cell.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Held half a second past the long-press timeout, so the press counts as a long press.
        AppLauncher.idleFor(ViewConfiguration.getLongPressTimeout() + 500);
        cell.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Two seconds of real time pass while the looper idles, so anything posted by the lift has
        // run before the checks.
        long end = System.currentTimeMillis() + 2000;
        AppLauncher.idleUntil(() -> System.currentTimeMillis() > end, 5000);
        // Delete mode has ended, because the first link's mark is hidden again.
        assertEquals(View.GONE, grid().getChildAt(0).findViewById(R.id.bizFindSelfLayoutItemDeleteImg).getVisibility());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theRecommendedMembersOfTheHomePageAreShownAndOpenTheirArticles() {
        start();
        RecyclerView members = find.getView().findViewById(R.id.bizFindRecommentActivityMemberRv);
        // Members come from the home page load, so the test waits for at least two rows.
        AppLauncher.idleUntil(() -> members.getChildCount() >= 2, 5000);
        assertEquals("读者甲", text(members.getChildAt(0), R.id.bizFindRecommentItemTxt));
        assertEquals("写字的人", text(members.getChildAt(1), R.id.bizFindRecommentItemTxt));
        ImageView face = members.getChildAt(1).findViewById(R.id.bizFindRecommentItemImg);
        AppLauncher.idleUntil(() -> face.getDrawable() != null, 10000);
        // The drawable was loaded through the SiteServer, whose log holds the second member's face
        // image request.
        assertTrue(SiteServer.get().requests.toString().contains("img.wenzhangba.com/userup/2/face.png"));

        // The second member's click is passed to HistoryTest.routed, and the intent it returns is
        // checked.
        Intent list = HistoryTest.routed(members.getChildAt(1)::performClick);
        assertEquals("com.kevin.wenzhangba.list.UserArticleListActivity", list.getComponent().getClassName());
        assertEquals("https://www.wenzhangba.com/u/writer/", list.getSerializableExtra("/Detail/ARG1"));
    }

    @Test
    public void theRedPacketPutsItsCodeOnTheClipboardOpensAlipayAndAnimatesOut() {
        start();
        RedBagActivity redBag = openRedBag();
        // without Alipay the screen stays and says so
        redBag.findViewById(R.id.bizFindRedbagBtn).performClick();
        // The code is on the clipboard even though no Alipay app is installed.
        assertEquals("123456789", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        AppLauncher.idleUntil(() -> snackbars(redBag).contains("您没有安装支付宝或安装的版本不支持"), 10000);
        // The screen is still open after the animation time has passed.
        frames(redBag, 500);
        assertFalse(redBag.isFinishing());

        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        PackageInfo info = new PackageInfo();
        info.packageName = alipay.getPackageName();
        // Registering the package and an activity with a MAIN filter lets the button's launch of
        // it resolve.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        try {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, new IntentFilter(Intent.ACTION_MAIN));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Cleared so that the next assertion proves the second press copied the code again.
        clipboard().clearPrimaryClip();
        redBag.findViewById(R.id.bizFindRedbagBtn).performClick();
        assertEquals("123456789", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(alipay, started.getComponent());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // then the packet drops out and the screen closes
        frames(redBag, 600);
        // Progress 0 means the exit transition ran back to its start before the screen finished.
        assertEquals(0f, ((MotionLayout) redBag.findViewById(R.id.bizFindRedbagContent)).getProgress(), 0f);
        assertTrue(redBag.isFinishing());
    }

    @Test
    public void joiningTheQqGroupSendsQqItsLink() {
        start();
        find.getView().findViewById(R.id.bizSetItemViewJoinQQ).performClick();
        assertTrue(awaitStarted().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
    }

    @Test
    public void backOnTheRedPacketAnimatesItOutBeforeClosing() {
        start();
        RedBagActivity redBag = openRedBag();
        // Back starts the exit animation instead of finishing at once.
        redBag.onBackPressed();
        assertFalse(redBag.isFinishing());
        frames(redBag, 600);
        assertTrue(redBag.isFinishing());
    }

    /** Opens the red packet from the Find tab and lets its entry animation finish. */
    private RedBagActivity openRedBag() {
        find.getView().findViewById(R.id.bizSetItemViewAliPayRedBag).performClick();
        Intent intent = awaitStarted();
        // Robolectric does not launch started activities, so the screen is built from the captured
        // intent.
        RedBagActivity redBag = Robolectric.buildActivity(RedBagActivity.class, intent).setup().get();
        assertTrue(text(redBag.getWindow().getDecorView(), R.id.bizFindRedbagContentTxt).contains("123456789"));
        frames(redBag, 600);
        // Progress 1 means the entry transition has reached its end.
        assertEquals(1f, ((MotionLayout) redBag.findViewById(R.id.bizFindRedbagContent)).getProgress(), 0f);
        return redBag;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Draws the window's frames for a while: MotionLayout moves its transition on when it is drawn,
     * by the real clock, which Robolectric's paused looper alone never does.
     */
    private static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor's size, so the window must already be laid out with a size
        // that is not zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        long end = System.currentTimeMillis() + millis;
        // Each round draws, runs 16 ms of looper time and sleeps 16 ms of real time, so 600 ms
        // gives about 18 rounds.
        while (System.currentTimeMillis() < end) {
            decor.draw(new Canvas(bitmap));
            AppLauncher.idleFor(16);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller; the loop goes on until the time is
                // up.
                Thread.currentThread().interrupt();
            }
        }
    }
}
