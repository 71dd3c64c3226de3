/*
 * Drives the app under Robolectric from the splash screen to the root tabs, then checks the
 * reading-history screen against the stub site's store. start() must run first because it sets
 * root, which openHistory() uses to reach the Mine tab. read() writes history rows into the same
 * Room table the screen reads, and posts the event that makes an open screen reload. dao() is
 * looked up on every call, so assertions see the rows the screen shows. awaitStarted() takes
 * intents off the application's started-activity queue one at a time, so each tap has to be paired
 * with exactly one call.
 */
package com.kevin.wenzhangba.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.detail.PageInfo;
import app.common.model.StringPairModel;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryEntry;
import app.parser.article.ArticleHtmlParser;
import app.start.AppLauncher;
import app.util2.TaskExecutor;

import com.kevin.biz.roomdata.FactoryData;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.wenzhangba.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

/**
 * Reading history from the app's start: the articles read, newest first, following further
 * reading; a row reopens its article; clearing after confirming empties the list and the table.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final SiteStore store = SiteServer.get().store;
    private RootActivity root;

    /** Starts the app and waits for the tabs. */
    private void start() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        // The splash screen finishes once it has started the root, so follow() can then take the
        // intent it left and build the root activity.
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        root = AppLauncher.<RootActivity>follow(splash.get()).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        // Four tab items mean the bottom bar is built; openHistory() clicks index 3, so it needs
        // all four.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
    }

    /** Mine tab, then its 历史 row. */
    private MyHistoryActivity openHistory() {
        ((BottomBar) root.findViewById(R.id.bizRootBottomBar)).items.get(3).performClick();
        AppLauncher.idleFor(300);
        // Drops intents the root queued earlier, so awaitStarted() below returns the one the
        // history row started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        root.getFragments().get(3).requireView().findViewById(R.id.bizMineHistoryLayout).performClick();
        // Builds the history screen from the intent the row click produced, so any extras the
        // click put there reach it.
        MyHistoryActivity history = Robolectric.buildActivity(MyHistoryActivity.class, awaitStarted()).setup().get();
        AppLauncher.idleFor(300);
        return history;
    }

    /**
     * The article as the detail screen records it once read: its earlier record goes, the new one
     * is inserted in a transaction on the task executor, then the history-changed event is posted.
     */
    private void read(Record article) {
        HistoryEntry entry = new HistoryEntry();
        // The id is kept as a string because findByArticleId matches on it; a second read of the
        // same article then replaces its row instead of adding one.
        entry.aid = String.valueOf(article.id());
        entry.title = article.get("title");
        Record category = store.find("category", "id", article.get("category"));
        entry.category = category.get("name");
        entry.categoryLink = SitePages.categoryUrl(category);
        entry.link = SitePages.articleUrl(store, article);
        // An article with no image gets a null imageLink.
        entry.imageLink = article.get("image") == null ? null : SitePages.imageUrl(article.get("image"));
        // Pages are joined with newlines; the list later shows them with the newlines removed, as
        // the first test asserts.
        entry.content = String.join("\n", article.all("page"));
        entry.insertTime = System.currentTimeMillis();
        // A one-element array lets the executor's lambda report back; idleUntil polls it from the
        // test thread for up to 5000 ms.
        boolean[] done = new boolean[1];
        TaskExecutor.executor.execute(() -> {
            HistoryDao dao = dao();
            // The old row is looked up before the transaction and deleted inside it, so there is
            // always at most one row per article.
            HistoryEntry existing = dao.findByArticleId(entry.aid);
            dao.database.beginTransaction();
            try {
                if (existing != null) {
                    dao.deletionAdapter.handle(existing);
                }
                dao.insertionAdapter.insert(new HistoryEntry[]{entry});
                dao.database.setTransactionSuccessful();
            } finally {
                // endTransaction runs in finally, so if the insert throws, the deletion is rolled
                // back as well, because setTransactionSuccessful was never reached.
                dao.database.endTransaction();
            }
            // The event is posted only after the commit, so a screen reloading on it reads the new
            // row.
            EventBus.getDefault().post(new ArticleHtmlParser());
            done[0] = true;
        });
        AppLauncher.idleUntil(() -> done[0], 5000);
        // The extra idle lets the list rebuild on the main looper after the event.
        AppLauncher.idleFor(100);
    }

    private static HistoryDao dao() {
        return FactoryData.getInstance(RuntimeEnvironment.getApplication()).historyDao();
    }

    private Record article(int id) {
        return store.find("article", "id", String.valueOf(id));
    }

    /**
     * Collects titles only from laid-out child rows, and returns an empty list while the list is
     * hidden behind its empty state.
     */
    private static List<String> shownTitles(MyHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.biz_history_listview);
        List<String> titles = new ArrayList<>();
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(text(list.getChildAt(i), R.id.biz_mine_list_item_title_txt));
            }
        }
        return titles;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The activity the tap starts. */
    public static Intent routed(Runnable tap) {
        // The tap must start exactly one activity; awaitStarted() consumes the next intent and
        // fails nothing itself if none comes, returning null after 5000 ms.
        tap.run();
        return awaitStarted();
    }

    private static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // The assignment inside the condition stores each intent taken, because
        // getNextStartedActivity removes it from the queue.
        AppLauncher.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        return started[0];
    }

    @Test
    public void articlesReadAreListedNewestFirstFollowFurtherReadingAndReopen() {
        start();
        read(article(1));
        read(article(2));
        MyHistoryActivity history = openHistory();
        assertEquals("历史记录", text(history.getWindow().getDecorView(), R.id.bizTitleBarTitle));
        // Mutable because the expected order is later extended at its head.
        List<String> expected = new ArrayList<>(List.of(article(2).get("title"), article(1).get("title")));
        assertEquals(expected, shownTitles(history));
        RecyclerView list = history.findViewById(R.id.biz_history_listview);
        // a long text is cut to 64 characters and "..."
        String summary = text(list.getChildAt(0), R.id.biz_mine_list_item_message_txt);
        // 64 characters plus the three dots make 67.
        assertTrue(summary, summary.startsWith("那时的你，是否还记得今天窗外的那场雨？我把想说的话写在这里") && summary.length() == 67);

        // another article read while the list is open comes first; one read again moves up
        read(article(3));
        expected.add(0, article(3).get("title"));
        assertEquals(expected, shownTitles(history));
        View newest = list.getChildAt(0);
        assertEquals("励志", text(newest, R.id.biz_mine_list_item_categroy_txt));
        // A short text is shown in full, only without its newlines.
        assertEquals(String.join("", article(3).all("page")).replace("\n", ""), text(newest, R.id.biz_mine_list_item_message_txt));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.biz_mine_list_item_img).getVisibility());
        read(article(1));
        assertEquals(List.of(article(1).get("title"), article(3).get("title"), article(2).get("title")), shownTitles(history));
        // Four reads leave three rows, because reading article 1 again replaced its earlier row.
        assertEquals(3, dao().getAll().size());

        // Row 0 is article 1 now, so its category link is the one asserted below.
        list.getChildAt(0).findViewById(R.id.biz_mine_list_item_categroy_txt).performClick();
        StringPairModel category = (StringPairModel) awaitStarted().getSerializableExtra("/Category/ARG1");
        assertEquals("https://www.wenzhangba.com/sanwen/", category.first);
        assertEquals("散文", category.second);

        // a row reopens its article; read again there, it comes first
        Intent detail = routed(list.getChildAt(2)::performClick);
        assertEquals("com.kevin.wenzhangba.detail.BizDetailActivity", detail.getComponent().getClassName());
        PageInfo page = (PageInfo) detail.getSerializableExtra("/Detail/ARG1");
        assertEquals("https://www.wenzhangba.com/qinggan/2.html", page.url);
        // The detail screen records the read itself, and the list catches up through the event,
        // hence the wait on its first title.
        Robolectric.buildActivity(BizDetailActivity.class, detail).setup();
        AppLauncher.idleUntil(() -> shownTitles(history).get(0).equals(article(2).get("title")), 10000);
        assertEquals(List.of(article(2).get("title"), article(1).get("title"), article(3).get("title")), shownTitles(history));
    }

    @Test
    public void clearingAfterConfirmingEmptiesTheListAndTheTable() {
        start();
        MyHistoryActivity history = openHistory();
        // The empty-state layout is shown while the table has no rows and hidden once rows arrive.
        View empty = history.findViewById(R.id.biz_history_list_state_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        read(article(1));
        read(article(2));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(2, shownTitles(history).size());

        // cancelling keeps everything
        history.findViewById(R.id.iv_right).performClick();
        // Cancelling must close the dialog and leave both rows in the table.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否清空浏览数据!!!", text(confirm.getWindow().getDecorView(), R.id.lib_dialog_sample_message));
        confirm.findViewById(R.id.lib_dialog_sample_btn_cancel).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(2, dao().getAll().size());

        history.findViewById(R.id.iv_right).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.lib_dialog_sample_btn_ok).performClick();
        AppLauncher.idleFor(100);
        // Confirming empties the table and brings back the empty state.
        assertEquals(0, dao().getAll().size());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(List.of(), shownTitles(history));

        // nothing left to clear: no question, a note instead
        history.findViewById(R.id.iv_right).performClick();
        AppLauncher.idleFor(100);
        // The latest dialog is still the one from before, so no new question was asked.
        assertTrue(ShadowDialog.getLatestDialog() == confirm);
        assertTrue(AppLauncher.snackbars(history.getWindow().getDecorView()).contains("暂无收藏可被清除"));
    }
}
