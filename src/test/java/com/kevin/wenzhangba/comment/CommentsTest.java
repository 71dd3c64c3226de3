/*
 * Tests the comment sheet (BizCommentActivity) and the reply screen
 * (ReplySimplifiedVersionActivity) against SiteServer, which logs every request as a string and
 * keeps comments as records in its store. Each test opens the screens directly with intents
 * carrying the same extras the app passes. It then checks both what the views show and what the
 * server received or stored. Helpers read the request log to find which list pages were asked for
 * and how many POSTs went out, pick the newest stored comment by id, and skip the list's header
 * row. ReplyEvents counts the EventBus event the reply screen posts after a successful send.
 */
package com.kevin.wenzhangba.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.detail.PageDetail;
import app.common.detail.PageInfo;
import app.feedback.bean.FeedbackList;
import app.parser.article.ArticleUtils;
import app.start.AppLauncher;

import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.wenzhangba.reply.ReplySimplifiedVersionActivity;
import com.wenzhangba.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;
import stubs.site.pages.CommentPages;

/**
 * An article's comments: the comment sheet lists them page by page, the reply screen writes a
 * comment (or a reply with its quote) that the site keeps and the list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Tests change this server's store and its failing flag, and later tests read the same store,
     * so changes are put back before a test ends.
     */
    private final SiteServer site = SiteServer.get();

    @Test
    public void theSheetListsTheArticlesCommentsPageByPageAndEndsAtTheLastPage() {
        // Recording the log size first lets pagesAsked look only at requests this test caused.
        int requestsBefore = site.requests.size();
        BizCommentActivity sheet = openComments("5", "雪落无声");
        AutoLoadRecyclerView list = sheet.findViewById(R.id.bizCommentListRV);
        // a first page of five is followed at once by the second (five or fewer listed)
        AppLauncher.idleUntil(() -> sheet.items.size() == 10, 10000);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.bizCommentLoadingGroup).getVisibility());
        assertEquals("评论列表", text(sheet, R.id.tv_title));
        assertEquals("雪落无声", text(sheet, R.id.tv_subtitle));
        AppLauncher.idleFor(100);
        // rowOf skips the header, so position 0 is the first comment, shown as floor 1.
        View row = rowOf(list, 0);
        assertEquals("1 楼", text(row, R.id.bizCommentFloorTxt));
        assertEquals(sheet.items.get(0).content, text(row, R.id.bizCommentContentTxt));
        // A comment that quotes nothing keeps its quote view hidden.
        assertEquals(View.GONE, row.findViewById(R.id.bizCommentQuoteTxt).getVisibility());

        // scrolled to the end: the third and last page ends the list, and nothing is asked past it
        list.scrollBy(0, 100000);
        AppLauncher.idleUntil(() -> sheet.items.size() == 12, 10000);
        // noMore is the list's flag that the last page arrived. A second scroll to the end must
        // then ask for nothing, which the request log and the unchanged count of 12 check.
        assertTrue(list.noMore);
        AppLauncher.idleFor(100);
        list.scrollBy(0, 100000);
        // Lets any request that the second scroll might have sent be answered, so a stray
        // fourth-page request would appear in pagesAsked.
        AppLauncher.idleUntilAnswered(5000);
        assertEquals(12, sheet.items.size());
        // Three pages in order: 5 + 5 + 2 comments gives the 12 rows.
        assertEquals(pagesAsked(requestsBefore, "5"), java.util.Arrays.asList("1", "2", "3"));

        List<String> expected = new ArrayList<>();
        // Inserting each record at the front reverses the store's order; the sheet must list
        // comments in that reversed order, so its first item is the last record found.
        for (Record comment : site.store.findAll("comment", "article", "5")) {
            expected.add(0, comment.get("text"));
        }
        List<String> shown = new ArrayList<>();
        for (FeedbackList.FeedbackComment comment : sheet.items) {
            shown.add(comment.content);
        }
        assertEquals(expected, shown);
        FeedbackList.FeedbackComment newest = sheet.items.get(0);
        assertEquals("写字的人", newest.userName);
        // trim allows for whitespace around the time as shown in the item.
        assertEquals("2021-01-10 20:17", newest.time.trim());

        // an article without comments: its one page is the last, and the list shows its end
        Record article = site.store.add(new Record("article").set("category", "1").set("title", "无人评论").set("author", "2"));
        try {
            String aid = String.valueOf(article.id());
            int before = site.requests.size();
            BizCommentActivity empty = openComments(aid, "无人评论");
            AutoLoadRecyclerView emptyList = empty.findViewById(R.id.bizCommentListRV);
            // For an article with no comments, the first page already sets noMore without any
            // scrolling; the footer then shows the end-of-list text.
            AppLauncher.idleUntil(() -> emptyList.noMore, 10000);
            AppLauncher.idleFor(100);
            assertTrue(AppLauncher.texts(emptyList).contains("人家是有底线的"));
            assertEquals(pagesAsked(before, aid), java.util.Arrays.asList("1"));
        } finally {
            site.store.remove(article);
        }
    }

    @Test
    public void aCommentWrittenInTheReplyScreenIsStoredAndListed() {
        // Registered before the reply screen opens so its success event is counted; stop
        // unregisters it at the end so it stays off the default bus.
        ReplyEvents events = new ReplyEvents();
        PageDetail bean = new PageDetail();
        bean.link = "3";
        ReplySimplifiedVersionActivity reply = openReply(bean);
        View submit = reply.findViewById(R.id.bizReplySimpleSubmitBtn);
        EditText input = reply.findViewById(R.id.bizReplySimpleInputEdt);
        // focused copies the decor view's focused child into the shadow, so this shows the input
        // takes focus when the screen starts.
        assertTrue(input.isFocused());

        input.setText("每天一点点，真好。");
        AppLauncher.idleFor(50);
        // The text is nine characters, over the five needed to enable submit.
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The screen finishes itself after a successful post, so waiting for that means the
        // request has been answered.
        AppLauncher.idleUntil(reply::isFinishing, 10000);
        assertEquals(1, events.received);
        // The success message is looked for among the texts of the window's whole view tree.
        assertTrue(AppLauncher.texts(reply.getWindow().getDecorView()).contains("回复成功"));

        // newest takes the highest id, so it is the comment just posted even though article 3 may
        // hold others.
        Record stored = newest("3");
        assertEquals("每天一点点，真好。", stored.get("text"));
        // A plain comment stores no quote field.
        assertNull(stored.get("quote"));

        BizCommentActivity sheet = openComments("3", "每天进步一点点");
        AppLauncher.idleUntil(() -> !sheet.items.isEmpty(), 10000);
        assertEquals("每天一点点，真好。", sheet.items.get(0).content);
        // A comment posted without logging in is listed under the server's guest name.
        assertEquals(CommentPages.GUEST_NAME, sheet.items.get(0).userName);
        events.stop();
    }

    @Test
    public void aReplyToACommentIsStoredWithItsQuote() {
        BizCommentActivity sheet = openComments("1", "秋天的河岸");
        AutoLoadRecyclerView list = sheet.findViewById(R.id.bizCommentListRV);
        AppLauncher.idleUntil(() -> !sheet.items.isEmpty(), 10000);
        AppLauncher.idleFor(100);
        View row = rowOf(list, 0);
        String quoted = sheet.items.get(0).content;
        // the row's reply label (kept hidden) opens the reply screen on that comment
        row.findViewById(R.id.bizCommentReplyTxt).performClick();
        // The reply label starts the reply activity by intent; follow can only build it once that
        // intent is queued.
        AppLauncher.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        ReplySimplifiedVersionActivity reply = focused(AppLauncher.<ReplySimplifiedVersionActivity>follow(sheet).get());
        // The sheet passes the comment's text as tag and the article id as link in the bean it
        // hands over.
        PageDetail bean = reply.getViewModel().detailData.getValue();
        assertEquals(quoted, bean.tag);
        assertEquals("1", bean.link);

        // the reply carries the quoted comment when the bean names the comment it answers (fid)
        bean.note = "2";
        ((EditText) reply.findViewById(R.id.bizReplySimpleInputEdt)).setText("说得真好，同感。");
        AppLauncher.idleFor(50);
        // The bean was changed in place before this click; the stored fid of "2" shows the post
        // reads the bean when submit is pressed.
        reply.findViewById(R.id.bizReplySimpleSubmitBtn).performClick();
        AppLauncher.idleUntil(reply::isFinishing, 10000);

        Record stored = newest("1");
        assertEquals("说得真好，同感。", stored.get("text"));
        assertEquals("2", stored.get("fid"));
        assertEquals(quoted, stored.get("quote"));
        assertEquals("手机用户 的原帖：", stored.get("quotefrom"));

        // A fresh sheet loads its list from the server anew, so the row below shows what was
        // stored rather than the first sheet's items.
        BizCommentActivity again = openComments("1", "秋天的河岸");
        AutoLoadRecyclerView list2 = again.findViewById(R.id.bizCommentListRV);
        AppLauncher.idleUntil(() -> !again.items.isEmpty(), 10000);
        AppLauncher.idleFor(100);
        View first = rowOf(list2, 0);
        // Row 0 is the newest comment, the reply just sent, which now shows the quoted text in a
        // visible quote view.
        assertEquals(quoted, text(first, R.id.bizCommentQuoteTxt));
        assertEquals(View.VISIBLE, first.findViewById(R.id.bizCommentQuoteTxt).getVisibility());
        assertEquals("手机用户 的原帖：", text(first, R.id.bizCommentQuoteFromTxt));
    }

    @Test
    public void aCommentShorterThanFiveCharactersIsNotSent() {
        PageDetail bean = new PageDetail();
        bean.link = "4";
        ReplySimplifiedVersionActivity reply = openReply(bean);
        View submit = reply.findViewById(R.id.bizReplySimpleSubmitBtn);
        EditText input = reply.findViewById(R.id.bizReplySimpleInputEdt);
        // Counted after the screen opens, so posts sees only what the clicks and typing below
        // could send.
        int requestsBefore = site.requests.size();
        // Submit starts disabled on empty input, and clicking it anyway must send nothing.
        assertFalse(submit.isEnabled());
        submit.performClick();
        // Two characters keep submit disabled, five enable it and clearing disables it again, so
        // five characters is the threshold.
        input.setText("好文");
        AppLauncher.idleFor(50);
        assertFalse(submit.isEnabled());
        input.setText("好文章啊啊");
        AppLauncher.idleFor(50);
        assertTrue(submit.isEnabled());
        input.setText("");
        AppLauncher.idleFor(50);
        assertFalse(submit.isEnabled());
        // The extra idle gives any request time to go out before posts counts the POST lines.
        AppLauncher.idleFor(500);
        assertEquals(0, posts(requestsBefore));
        assertFalse(reply.isFinishing());
    }

    @Test
    public void failuresShowTheReloadViewAndTheFailedReplyMessage() {
        // With failing set the server answers with failures; it is cleared below before the
        // reload, so the same sheet can recover.
        site.failing = true;
        BizCommentActivity sheet = openComments("5", "雪落无声");
        View reload = sheet.findViewById(R.id.bizCommentReloadView);
        // On a failed load the sheet hides the list and shows the reload view.
        AppLauncher.idleUntil(() -> reload.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, sheet.findViewById(R.id.bizCommentListRV).getVisibility());

        PageDetail bean = new PageDetail();
        bean.link = "5";
        ReplySimplifiedVersionActivity reply = openReply(bean);
        ((EditText) reply.findViewById(R.id.bizReplySimpleInputEdt)).setText("这条发不出去的评论");
        AppLauncher.idleFor(50);
        reply.findViewById(R.id.bizReplySimpleSubmitBtn).performClick();
        // A failed post keeps the screen open and shows the failure message.
        AppLauncher.idleUntil(() -> AppLauncher.texts(reply.getWindow().getDecorView()).contains("回复失败"), 10000);
        assertFalse(reply.isFinishing());

        site.failing = false;
        // The reload button asks for the first page again, and the second page follows at once,
        // bringing the list back to ten rows.
        sheet.findViewById(R.id.bizBBSReloadTipsBtn).performClick();
        AppLauncher.idleUntil(() -> sheet.items.size() == 10, 10000);
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.bizCommentListRV).getVisibility());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static BizCommentActivity openComments(String aid, String title) {
        // The sheet reads the article id from content and shows title as its subtitle;
        // "/Detail/ARG1" is the extra key it reads.
        PageInfo info = new PageInfo();
        info.title = title;
        info.content = aid;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BizCommentActivity.class).putExtra("/Detail/ARG1", info);
        // setup creates, starts and resumes the activity, so the sheet's first load is already
        // under way when this returns.
        return Robolectric.buildActivity(BizCommentActivity.class, intent).setup().get();
    }

    private static ReplySimplifiedVersionActivity openReply(PageDetail bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplySimplifiedVersionActivity.class).putExtra("/reply/value", bean);
        // Focus is copied into the shadow here so tests can check which view holds it.
        return focused(Robolectric.buildActivity(ReplySimplifiedVersionActivity.class, intent).setup().get());
    }

    /** The focused view, as the window manager reports it for the window on top (Robolectric leaves it unset). */
    private static <T extends Activity> T focused(T activity) {
        // findFocus returns the focused view inside the decor view, or null when none has focus.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getDecorView().findFocus());
        return activity;
    }

    /**
     * Returns null when the article has no comments, and the highest id is taken as the newest
     * comment.
     */
    private Record newest(String aid) {
        Record newest = null;
        for (Record comment : site.store.findAll("comment", "article", aid)) {
            if (newest == null || comment.id() > newest.id()) {
                newest = comment;
            }
        }
        return newest;
    }

    private List<String> pagesAsked(int from, String aid) {
        List<String> pages = new ArrayList<>();
        // The log is copied before subList so the loop reads a fixed snapshot; from must not
        // exceed the current log size.
        for (String request : new ArrayList<>(site.requests).subList(from, site.requests.size())) {
            // The space after the id stops aid=5 from matching a line for aid=50, and relies on
            // each logged line having a space after the query.
            if (request.contains("dopost=getlist") && request.contains("aid=" + aid + " ")) {
                // A line holding "page=2" yields "2"; a matching line without page= would be kept
                // whole, since replaceAll leaves it unchanged.
                pages.add(request.replaceAll(".*page=(\\d+).*", "$1"));
            }
        }
        return pages;
    }

    private int posts(int from) {
        int posts = 0;
        for (String request : new ArrayList<>(site.requests).subList(from, site.requests.size())) {
            // A request counts as a post when its logged line begins with POST.
            posts += request.startsWith("POST") ? 1 : 0;
        }
        return posts;
    }

    private static View rowOf(RecyclerView list, int position) {
        // the list's first row is its pull-to-refresh header
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + 1);
        // A null holder means that row is not laid out, for example scrolled out of view.
        assertNotNull(holder);
        return holder.itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Counts the ArticleUtils events the reply screen posts (the detail screen reloads on them). */
    public static final class ReplyEvents {
        /**
         * Number of events received since this instance registered.
         */
        int received;

        ReplyEvents() {
            // The default bus requires at least one @Subscribe method on a registered object;
            // onReplied is that method.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onReplied(ArticleUtils event) {
            received++;
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
