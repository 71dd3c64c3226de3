/*
 * Opens BizDetailActivity the way a reader does and checks what it shows against the SiteServer
 * store: body, title and meta line, related articles, reading history, favourites, the more sheet,
 * links to other screens and sharing. Most tests go through openHomeBanner, which starts the app,
 * taps a banner page and builds the detail activity from the intent the app started. storedArticle
 * maps the opened screen back to its store record by title. awaitAllPages waits until the record's
 * last page line is in the body, the sign that every page has loaded. Edits to the shared store
 * are undone in finally blocks.
 */
package com.kevin.wenzhangba.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.detail.PageDetail;
import app.common.detail.PageInfo;
import app.common.model.StringPairModel;
import app.html.image.HtmlImageGetter;
import app.reward.dialog.RewardDialog;
import app.start.AppLauncher;

import cn.ymex.widget.banner.Banner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.bbs.richtext.RichText;
import com.kevin.biz.roomdata.FactoryData;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.category.CategoryListActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.wenzhangba.set.BizDetailSetActivity;
import com.kevin.wenzhangba.talvinia.BizDetailTalviNiaActivity;
import com.wenzhangba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;

/**
 * The article detail screen, opened the way a reader opens it: from the app's start, by tapping an
 * article on the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    /**
     * SiteServer.get() gives one instance shared by every test, so its store and flags outlive
     * each test.
     */
    private final SiteServer site = SiteServer.get();

    @Test
    public void aTappedArticleShowsItsTitleMetaLineReadCountAndEveryPage() {
        BizDetailActivity detail = openHomeBanner(0).get();
        Record article = storedArticle(detail);
        awaitAllPages(detail, article);
        TextView body = detail.findViewById(R.id.bizDetailContentTxt);
        // Pages are checked line by line, and each failing assertion names the missing line.
        for (String page : article.all("page")) {
            for (String line : page.split("\n")) {
                assertTrue(line, body.getText().toString().contains(line));
            }
        }
        assertEquals(article.get("title"), text(detail, R.id.bizForumDetailTitleTxt));
        // The read count appears later than the rest of the meta line, so the test waits for it
        // before reading the line.
        AppLauncher.idleUntil(() -> text(detail, R.id.bizDetailSubMessageTxt).contains("阅读:"), 10000);
        String meta = text(detail, R.id.bizDetailSubMessageTxt);
        assertTrue(meta, meta.contains("日期:" + article.get("date")));
        assertTrue(meta, meta.contains(site.store.find("member", "id", article.get("author")).get("uname")));
        assertTrue(meta, meta.contains("阅读:" + article.get("click")));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bizDetailContentGroup).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bizDetailLoadingGroup).getVisibility());
        RecyclerView related = detail.findViewById(R.id.bizDetailRecommendListView);
        // The related list holds every stored article except the one being read.
        assertEquals(site.store.all("article").size() - 1, related.getAdapter().getItemCount());
    }

    @Test
    public void theArticlesPicturesRedrawTheTextAndAreLetGoWhenTheScreenCloses() {
        ActivityController<BizDetailActivity> detail = openHomeBanner(0);
        awaitAllPages(detail.get(), storedArticle(detail.get()));
        RichText body = detail.get().findViewById(R.id.bizDetailContentTxt);
        HtmlImageGetter pictures = body.imageGetter;
        assertFalse(pictures.targets.isEmpty());
        // Earlier invalidations are cleared so the assertion below only sees the one
        // invalidateDrawable causes.
        shadowOf(body).clearWasInvalidated();
        // what an animated picture asks of the text at each frame
        body.invalidateDrawable(new ColorDrawable());
        // A ColorDrawable the view never set still makes it invalidate.
        assertTrue(shadowOf(body).wasInvalidated());
        // Running the activity through pause, stop and destroy is what empties the targets list.
        detail.pause().stop().destroy();
        assertTrue(pictures.targets.isEmpty());
    }

    @Test
    public void reopeningAnArticleShowsItFromReadingHistoryFirst() {
        ActivityController<BizDetailActivity> first = openHomeBanner(0);
        Record article = storedArticle(first.get());
        awaitAllPages(first.get(), article);
        String url = SitePages.articleUrl(site.store, article);
        // The greedy (?s).*\n drops everything up to the last line break: a page "a\nb\nc" gives
        // "c", and a page without a break stays whole.
        String lastLine = last(article.all("page")).replaceAll("(?s).*\n", "");
        // The history entry is written asynchronously, so the test waits until one exists for the
        // url and holds the last line.
        AppLauncher.idleUntil(() -> history(url) != null && history(url).content.contains(lastLine), 10000);
        // On this first open the title bar stays empty.
        assertEquals("", text(first.get(), R.id.bizTitleBarTitle));
        first.pause().stop().destroy();

        // The site goes down after the home page has loaded but before the tap, so the detail
        // request fails. The assertions then find the category, title and last line the first open
        // stored.
        BizDetailActivity again = openHomeBanner(0, () -> site.down = true).get();
        AppLauncher.idleUntil(() -> again.findViewById(R.id.bizDetailReLoadingGroup).getVisibility() == View.VISIBLE, 10000);
        String category = site.store.find("category", "id", article.get("category")).get("name");
        assertEquals(category, text(again, R.id.bizTitleBarTitle));
        assertEquals(article.get("title"), text(again, R.id.bizForumDetailTitleTxt));
        assertTrue(text(again, R.id.bizDetailContentTxt).contains(lastLine));
    }

    @Test
    public void favouriteAsksToLogInWhenLoggedOutAndAddsTheArticleForTheMember() {
        BizDetailActivity detail = openHomeBanner(2).get();
        Record article = storedArticle(detail);
        awaitAllPages(detail, article);
        detail.findViewById(R.id.bizDetailBottomCollectionImg).performClick();
        // Logged out, the tap shows a prompt and starts the login activity, and no favourite
        // record is made.
        AppLauncher.idleUntil(() -> shows(detail, "请先登录再收藏！"), 10000);
        startedIntent("com.kevin.wenzhangba.login.BizLoginActivity");
        assertFalse(favourite(article));

        // AppLauncher.logIn logs in without the login screen, and the same tap is then repeated.
        AppLauncher.logIn("reader", "secret1");
        detail.findViewById(R.id.bizDetailBottomCollectionImg).performClick();
        try {
            AppLauncher.idleUntil(() -> favourite(article), 10000);
            AppLauncher.idleUntil(() -> shows(detail, "收藏成功！"), 10000);
        } finally {
            // Only favourites of member "1", the member favourite() looks for, are removed.
            for (Record favourite : site.store.findAll("favorite", "article", String.valueOf(article.id()))) {
                if ("1".equals(favourite.get("member"))) {
                    site.store.remove(favourite);
                }
            }
        }
    }

    @Test
    public void theMoreSheetOpensTheArticleInTheBrowserAndRefreshesIt() {
        BizDetailActivity detail = openHomeBanner(0).get();
        Record article = storedArticle(detail);
        awaitAllPages(detail, article);
        detail.findViewById(R.id.bizDetailBottomMoreImg).performClick();
        // Tapping the more button starts BizDetailSetActivity; the test builds it and taps its
        // browser row.
        started(BizDetailSetActivity.class).get().findViewById(R.id.bizDetailSetBrowerView).performClick();
        Intent browser = startedIntent(Intent.ACTION_VIEW);
        assertEquals(Uri.parse(SitePages.articleUrl(site.store, article)), browser.getData());

        List<String> pages = article.all("page");
        String before = pages.get(1);
        // The second stored page is replaced here and put back in finally.
        pages.set(1, "改过的第二页。");
        try {
            detail.findViewById(R.id.bizDetailBottomMoreImg).performClick();
            started(BizDetailSetActivity.class).get().findViewById(R.id.bizDetailSetRefreshView).performClick();
            TextView body = detail.findViewById(R.id.bizDetailContentTxt);
            AppLauncher.idleUntil(() -> body.getText().toString().contains("改过的第二页。"), 10000);
            String text = body.getText().toString();
            String firstLine = pages.get(0).split("\n")[0];
            // The first line of page one appears exactly once, so the refresh replaced the body
            // instead of appending the reloaded pages.
            assertEquals(text.indexOf(firstLine), text.lastIndexOf(firstLine));
            assertFalse(text.contains(before.split("\n")[0]));
        } finally {
            pages.set(1, before);
        }
    }

    @Test
    public void anArticleTheSiteDoesNotHaveShowsTheReloadState() {
        // The app is started so ARouter has a root activity to navigate from.
        RootActivity root = startApp();
        PageInfo missing = new PageInfo();
        missing.title = "不存在的文章";
        // A site address whose article number is not in the store.
        missing.url = SiteServer.BASE + "/sanwen/999.html";
        ARouter.getInstance().build("/Detail/activity/path").withSerializable("/Detail/ARG1", missing).navigation(root);
        BizDetailActivity detail = started(BizDetailActivity.class).get();
        AppLauncher.idleUntil(() -> detail.findViewById(R.id.bizDetailReLoadingGroup).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, detail.findViewById(R.id.bizDetailContentGroup).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bizDetailLoadingGroup).getVisibility());
    }

    @Test
    public void relatedArticlesAuthorCommentsReplyDeepReadingAndRewardOpenTheirScreens() {
        BizDetailActivity detail = openHomeBanner(0).get();
        Record article = storedArticle(detail);
        awaitAllPages(detail, article);
        RecyclerView related = detail.findViewById(R.id.bizDetailRecommendListView);
        AppLauncher.idleUntil(() -> related.getChildCount() > 0, 5000);
        related.getChildAt(0).performClick();
        PageInfo next = (PageInfo) startedIntent(BizDetailActivity.class.getName()).getSerializableExtra("/Detail/ARG1");
        // The expected target is the first stored article, or the second when the first is the one
        // being read.
        Record first = site.store.all("article").get(0) == article ? site.store.all("article").get(1) : site.store.all("article").get(0);
        assertEquals(SitePages.articleUrl(site.store, first), next.url);

        detail.findViewById(R.id.bizDetailUserArticleLayout).performClick();
        Intent author = startedIntent("com.kevin.wenzhangba.list.UserArticleListActivity");
        // The author screen gets the member's page address built from their userid.
        assertEquals(SiteServer.BASE + "/u/" + site.store.find("member", "id", article.get("author")).get("userid") + "/",
                author.getSerializableExtra("/Detail/ARG1"));

        detail.findViewById(R.id.bizDetailBottomCommentView).performClick();
        PageInfo comments = (PageInfo) startedIntent("com.kevin.wenzhangba.comment.BizCommentActivity").getSerializableExtra("/Detail/ARG1");
        // Comments and replies are keyed by the article's store id.
        assertEquals(String.valueOf(article.id()), comments.content);
        detail.findViewById(R.id.bizDetailBottomWriteView).performClick();
        PageDetail reply = (PageDetail) startedIntent("com.kevin.wenzhangba.reply.ReplySimplifiedVersionActivity").getSerializableExtra("/reply/value");
        assertEquals(String.valueOf(article.id()), reply.link);

        detail.findViewById(R.id.bizDetailTalviNiaLayout).performClick();
        BizDetailTalviNiaActivity deepRead = started(BizDetailTalviNiaActivity.class).get();
        RecyclerView links = deepRead.findViewById(R.id.bizDetailTalviNiaRV);
        AppLauncher.idleUntil(() -> links.getChildCount() > 0, 5000);
        // The deep-reading list shows one row per stored category.
        assertEquals(site.store.all("category").size(), links.getAdapter().getItemCount());
        links.getChildAt(0).performClick();
        StringPairModel category = (StringPairModel) startedIntent(CategoryListActivity.class.getName()).getSerializableExtra("/Category/ARG1");
        assertEquals(SitePages.categoryUrl(site.store.all("category").get(0)), category.first);

        detail.findViewById(R.id.bizForumDetailMoreRewardBtn).performClick();
        // The dialog arrives through a fragment transaction, so the looper runs briefly before the
        // tag lookup.
        AppLauncher.idleFor(100);
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("RewardDialog"));
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("RewardDialog") instanceof RewardDialog);
    }

    /**
     * NATIVE graphics mode lets the screenshot be drawn into a real bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsAScreenshotOfTheArticle() {
        BizDetailActivity detail = openHomeBanner(0).get();
        awaitAllPages(detail, storedArticle(detail));
        detail.findViewById(R.id.bizDetailBottomShareImg).performClick();
        // Share wraps an image SEND intent in a chooser, with the screenshot in the stream extra.
        Intent chooser = startedIntent(Intent.ACTION_CHOOSER);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // ---- helpers ----------------------------------------------------------------------------

    static RootActivity startApp() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        return AppLauncher.<RootActivity>follow(splash.get()).get();
    }

    static ActivityController<BizDetailActivity> openHomeBanner(int position) {
        // An empty beforeTap, for tests that change nothing before the tap.
        return openHomeBanner(position, () -> { });
    }

    /** Starts the app, waits for the home page, runs beforeTap and taps the banner at the position. */
    static ActivityController<BizDetailActivity> openHomeBanner(int position, Runnable beforeTap) {
        RootActivity root = startApp();
        AppLauncher.idleUntil(() -> {
            Banner shown = root.findViewById(R.id.bizHomeRecommendBanner);
            // Waits until the banner's adapter has a page at the position and the pager has laid
            // out at least one child.
            return shown != null && shown.pageView.getAdapter() != null && shown.pageView.getAdapter().getCount() > position
                    && shown.pageView.getChildCount() > 0;
        }, 10000);
        Banner banner = root.findViewById(R.id.bizHomeRecommendBanner);
        // false jumps without animation, and the short idle lets the pager lay out the new page.
        banner.pageView.setCurrentItem(position, false);
        AppLauncher.idleFor(100);
        View current = banner.pageView.getChildAt(0);
        // Pager children are not ordered by position, so the page on screen is the child whose
        // left edge is nearest the scroll offset. With scrollX 720 and children at 0, 720 and
        // 1440, the one at 720 is tapped.
        for (int i = 0; i < banner.pageView.getChildCount(); i++) {
            View page = banner.pageView.getChildAt(i);
            if (Math.abs(page.getLeft() - banner.pageView.getScrollX()) < Math.abs(current.getLeft() - banner.pageView.getScrollX())) {
                current = page;
            }
        }
        // Runs after the home page is loaded, so a change such as taking the site down only
        // affects what the tap starts.
        beforeTap.run();
        current.performClick();
        return started(BizDetailActivity.class);
    }

    /** The last activity of the type the app started, created and resumed. */
    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent found = startedIntent(type.getName());
        // setup drives a new activity built from the recorded intent through create, start and
        // resume.
        return Robolectric.buildActivity(type, found).setup();
    }

    /** The last intent the app started whose action or activity class is the given one. */
    static Intent startedIntent(String actionOrClass) {
        // A one-element array lets the lambda store the match.
        Intent[] found = new Intent[1];
        AppLauncher.idleUntil(() -> {
            Intent next;
            // Every queued started intent is drained, not only matches, so a later call sees only
            // intents started afterwards; the last match wins.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                String name = next.getComponent() != null ? next.getComponent().getClassName() : null;
                if (actionOrClass.equals(next.getAction()) || actionOrClass.equals(name)) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    Record storedArticle(BizDetailActivity detail) {
        PageInfo info = (PageInfo) detail.getIntent().getSerializableExtra("/Detail/ARG1");
        // The lookup goes by title, so stored titles must tell articles apart.
        return site.store.find("article", "title", info.title);
    }

    static void awaitAllPages(BizDetailActivity detail, Record article) {
        String lastLine = last(article.all("page")).replaceAll("(?s).*\n", "");
        AppLauncher.idleUntil(() -> text(detail, R.id.bizDetailContentTxt).contains(lastLine), 10000);
    }

    static app.history.dao.HistoryEntry history(String url) {
        // Null until the detail screen has saved a history entry for that link.
        return FactoryData.getInstance(RuntimeEnvironment.getApplication()).historyDao().findByLink(url);
    }

    boolean favourite(Record article) {
        for (Record favourite : site.store.findAll("favorite", "member", "1")) {
            if (String.valueOf(article.id()).equals(favourite.get("article"))) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        // Looks at every text under the activity's decor view.
        return AppLauncher.texts(activity.getWindow().getDecorView()).contains(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T> T last(List<T> list) {
        // An empty list makes this throw IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }
}
