/*
 * Robolectric tests of the Mine tab. Each test starts from the launcher activity, switches to the
 * fourth bottom-bar item, then drives the fragment or the screens it opens. Robolectric only
 * records the screens the tab starts, so next reads the next started intent from the application's
 * shadow and builds that activity itself. Records a test adds to the shared SiteServer store go
 * into added, and an After method removes them and turns down off. Values changed in place on an
 * existing member are put back in finally blocks. Where a member is needed, AppLauncher.logIn runs
 * before the tab opens.
 */
package app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.member.MemberInfoManager;
import app.mine.fragment.MineFragment;
import app.start.AppLauncher;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.article.MyArticleActivity;
import com.kevin.wenzhangba.article.MyArticleMoreActivity;
import com.kevin.wenzhangba.collection.CollectionActivity;
import com.kevin.wenzhangba.list.UserArticleListActivity;
import com.kevin.wenzhangba.login.BizLoginActivity;
import com.kevin.wenzhangba.msg.MyMsgActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;

/**
 * The Mine tab from the app's start: the member's header, favourites (paging, delete), my
 * articles (the space list and the member-centre table), an author's articles, messages, and the
 * rows that ask a logged-out visitor to log in. Records a test adds to the stand-in site are
 * removed afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final SiteServer site = SiteServer.get();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every record a test adds to the shared store is listed here, so later tests see the store's
     * usual counts once removeAddedRecords has run.
     */
    private final List<Record> added = new ArrayList<>();
    /**
     * Set by openMineTab; text and click read views through it, so openMineTab must run before
     * them.
     */
    private MineFragment mine;

    /**
     * The Mine tab of an earlier test (never destroyed) still listens for member changes under its
     * key; it would be told of this test's member.
     */
    @Before
    @After
    public void forgetEarlierMineTabs() {
        // Running both before and after each test drops a listener left under the key
        // "MineFragment", whatever order the tests run in.
        MemberInfoManager.Companion.getInstance().unregister("MineFragment");
    }

    @After
    public void removeAddedRecords() {
        for (Record record : added) {
            site.store.remove(record);
        }
        // down is reset here too, so a test that turns it on leaves a reachable site even if it
        // fails.
        site.down = false;
    }

    @Test
    public void headerShowsTheMemberPullToRefreshReadsItAgainAndMessagesOpen() {
        // The session exists before the tab is created. The header is then awaited by the member's
        // name, since it fills asynchronously.
        AppLauncher.logIn("reader", "secret1");
        openMineTab();
        AppLauncher.idleUntil(() -> "读者甲".equals(text(R.id.bizMainMineHeaderNickTxt)), 10000);
        assertEquals("12", text(R.id.bizMainMineHeaderMoneyTxt));
        assertEquals("340", text(R.id.bizMainMineHeaderScoreTxt));
        assertEquals("(普通会员)", text(R.id.bizMainMineLevelTxt));
        ImageView avatar = mine.getView().findViewById(R.id.bizMainMineHeaderImg);
        AppLauncher.idleUntil(() -> avatar.getDrawable() != null, 10000);
        // anyMatch with startsWith finds the avatar fetch anywhere in the shared log.
        assertTrue(site.requests.stream().anyMatch(r -> r.startsWith("GET img.wenzhangba.com/userup/1/face.png")));

        // The existing member record is changed in place rather than added, so it is put back in
        // finally instead of going through added.
        Record reader = site.store.find("member", "userid", "reader");
        reader.set("gold", "15");
        try {
            // onRefresh is called directly; the wait succeeds only if the refresh reads the member
            // from the site again and shows the new gold value.
            mine.onRefresh();
            AppLauncher.idleUntil(() -> "15".equals(text(R.id.bizMainMineHeaderMoneyTxt)), 10000);
        } finally {
            reader.set("gold", "12");
        }

        click(R.id.bizMainMineHeaderMessage);
        MyMsgActivity messages = next(MyMsgActivity.class);
        // A short idle lets the new screen run its posted setup before its title is read.
        AppLauncher.idleFor(100);
        assertEquals("我的消息", ((TextView) messages.findViewById(R.id.bizTitleBarTitle)).getText().toString());
    }

    @Test
    public void loggedOutTheHeaderShowsPlaceholdersAndTheMemberRowsAskToLogIn() {
        openMineTab();
        assertEquals("未登录", text(R.id.bizMainMineHeaderNickTxt));
        assertEquals("-", text(R.id.bizMainMineHeaderMoneyTxt));
        assertEquals("(级别)", text(R.id.bizMainMineLevelTxt));
        // rows and paths are parallel arrays: clicking row i while logged out must open the login
        // screen, carrying paths[i] as the route to go to afterwards.
        int[] rows = {R.id.bizMineArticleLayout, R.id.bizMineCollectionArticleLayout, R.id.bizMainMineHeaderMessage};
        String[] paths = {"/mine/myarticles/path", "/mine/collect/path", "/msg/root/path"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            // next also takes the intent out of the recorded starts, so each iteration sees only
            // the start caused by its own click.
            BizLoginActivity login = next(BizLoginActivity.class);
            assertEquals(paths[i], login.getIntent().getSerializableExtra("LOGIN_JUMP_PATH_KEY"));
        }
    }

    @Test
    public void favouritesListWhatTheMemberKeptPageAndADeletedOneIsGone() {
        Record reader = site.store.find("member", "userid", "reader");
        List<Record> favorites = new ArrayList<>();
        // 22 favourites make more than one page: the first load is expected to stop at 20 with
        // noMore still false.
        for (int i = 0; i < 22; i++) {
            Record article = site.store.add(new Record("article").set("category", "1").set("title", "收藏" + i).set("author", "2").set("date", "2019-01-01"));
            added.add(article);
            // Each favourite links the reader's id to the id the store gave the new article, dated
            // today.
            favorites.add(site.store.add(new Record("favorite").set("member", String.valueOf(reader.id()))
                    .set("article", String.valueOf(article.id())).set("date", LocalDate.now().toString())));
        }
        added.addAll(favorites);
        // kept holds every favourite of the reader, including any the store already had, so the
        // final counts are compared with it rather than with 22.
        List<Record> kept = site.store.findAll("favorite", "member", String.valueOf(reader.id()));
        AppLauncher.logIn("reader", "secret1");
        openMineTab();
        click(R.id.bizMineCollectionArticleLayout);
        CollectionActivity collection = next(CollectionActivity.class);
        AutoLoadRecyclerView list = collection.findViewById(R.id.bizCollectionRv);
        AppLauncher.idleUntil(() -> collection.items.size() == 20, 10000);
        assertFalse(list.noMore);
        Record newest = favorites.get(favorites.size() - 1);
        // The newest favourite, the last one added in the loop, must be the list's first item.
        assertEquals(title(newest), collection.items.get(0).title);

        // Scrolling to the last row and then 5000 pixels further triggers the auto-load of the
        // next page; noMore must be set once every kept favourite is shown.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 5000);
        AppLauncher.idleUntil(() -> collection.items.size() == kept.size(), 10000);
        assertTrue(list.noMore);
        // The first favourite the store returns for the reader ends up last, the reverse of the
        // store's order.
        assertEquals(title(kept.get(0)), collection.items.get(kept.size() - 1).title);

        list.scrollToPosition(0);
        AppLauncher.idleFor(100);
        // The row at adapter position 1 is checked below to hold the newest favourite before it is
        // deleted.
        View firstRow = list.getLayoutManager().findViewByPosition(1);
        assertEquals(title(newest), ((TextView) firstRow.findViewById(R.id.bizCollectionItemTitleTxt)).getText().toString());
        // A long press opens a confirmation dialog, and its OK button sends the delete.
        firstRow.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lib_dialog_sample_btn_ok).performClick();
        AppLauncher.idleUntil(() -> collection.items.size() == kept.size() - 1, 10000);
        // The favourite's absence from the store shows the delete reached the site, not only the
        // list.
        assertFalse(site.store.all("favorite").contains(newest));
        // After the delete, the second-newest favourite moves to the top.
        assertEquals(title(favorites.get(favorites.size() - 2)), collection.items.get(0).title);
    }

    @Test
    public void myArticlesListTheMembersArticlesWithTheOnePostedInTheApp() {
        Record writer = site.store.find("member", "userid", "writer");
        // The article is dated today and must show first in the writer's list; it goes into added
        // for removal.
        Record posted = site.store.add(new Record("article").set("category", "3").set("title", "刚发表的文章")
                .set("author", String.valueOf(writer.id())).set("date", LocalDate.now().toString()).set("click", "0")
                .set("summary", "今天在 app 里写的。").set("page", "今天在 app 里写的。"));
        added.add(posted);
        AppLauncher.logIn("writer", "secret2");
        openMineTab();
        click(R.id.bizMineArticleLayout);
        MyArticleActivity articles = next(MyArticleActivity.class);
        AppLauncher.idleUntil(() -> articles.articles.size() > 0, 10000);
        // The screen must show every article the store holds for the writer, both the seeded ones
        // and the one just added.
        assertEquals(site.store.findAll("article", "author", String.valueOf(writer.id())).size(), articles.articles.size());
        assertEquals("刚发表的文章", articles.articles.get(0).title);
        // SitePages.articleUrl builds the address the site uses, and the item's url must equal it
        // exactly.
        assertEquals(SitePages.articleUrl(site.store, posted), articles.articles.get(0).url);
        assertEquals("刚发表的文章", shownTitles(articles.findViewById(R.id.bizUserArticleList)).get(0));
        assertEquals("我的文章", ((TextView) articles.findViewById(R.id.bizTitleBarTitle)).getText().toString());
    }

    @Test
    public void theMemberCentreListOfMyArticlesPagesOnToTheNextPage() {
        Record writer = site.store.find("member", "userid", "writer");
        // Title and click count both carry i, so the item with i = 40 is the expected first item,
        // with 40 clicks.
        for (int i = 0; i < 41; i++) {
            added.add(site.store.add(new Record("article").set("category", "1").set("title", "第" + i + "篇")
                    .set("author", String.valueOf(writer.id())).set("date", "2022-01-" + (10 + i)).set("click", String.valueOf(i))));
        }
        // total counts the writer's existing articles as well as the 41 added, so it is at least
        // 41 and the last page falls beyond 40.
        int total = site.store.findAll("article", "author", String.valueOf(writer.id())).size();
        AppLauncher.logIn("writer", "secret2");
        openMineTab();
        // as the post screen's "my articles" button goes there: the member page's article list link
        String link = MemberInfoManager.Companion.getInstance().getMemberInfo().getArticleMoreLink();
        ARouter.getInstance().build("/mine/myarticles/more/path").withSerializable("/Detail/ARG1", link).navigation(mine.getActivity());
        MyArticleMoreActivity more = next(MyArticleMoreActivity.class);
        AutoLoadRecyclerView list = more.findViewById(R.id.bizUserArticleMoreList);
        AppLauncher.idleUntil(() -> more.articles.size() == 20, 10000);
        // The item with i = 40 comes first; its category, set as "1" in the record, is expected to
        // read 散文.
        assertEquals("第40篇", more.articles.get(0).title);
        assertEquals("散文", more.articles.get(0).category);
        assertEquals("40", more.articles.get(0).clickCount);

        // each page that arrives ends the loading, so the end of the list asks for the next one again
        for (int shown : new int[] {40, total}) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.scrollBy(0, 5000);
            AppLauncher.idleUntil(() -> more.articles.size() == shown, 10000);
        }
        assertTrue(list.noMore);
    }

    @Test
    public void anAuthorsListShowsTheirArticlesTheSiteNoticeAndLoadErrors() {
        Record writer = site.store.find("member", "userid", "writer");
        // Read from the shared store before the screen opens, as the expected list.
        List<Record> written = site.store.findAll("article", "author", String.valueOf(writer.id()));
        // what the article screen's author row sends
        UserArticleListActivity authors = openAuthor(writer);
        AppLauncher.idleUntil(() -> authors.articles.size() > 0, 10000);
        assertEquals(written.size(), authors.articles.size());
        // The record is looked up by title, so titles must be unique among the store's articles.
        Record first = site.store.find("article", "title", authors.articles.get(0).title);
        assertEquals(String.valueOf(first.getInt("click")), authors.articles.get(0).clickCount);
        assertEquals(first.get("summary"), authors.articles.get(0).summary);
        // SitePages.imageUrl turns the stored image value into the address the list item is
        // expected to hold.
        assertEquals(SitePages.imageUrl(first.get("image")), authors.articles.get(0).imageUrl);
        assertEquals(first.get("title"), shownTitles(authors.findViewById(R.id.bizUserArticleList)).get(0));

        // A banned member's page must show a notice containing 禁言 and hide the list; the flag is
        // put back in finally.
        writer.set("banned", "1");
        try {
            UserArticleListActivity banned = openAuthor(writer);
            TextView notice = banned.findViewById(R.id.bizUserArticleListTxt);
            AppLauncher.idleUntil(() -> notice.getText().toString().contains("禁言"), 10000);
            assertEquals(View.GONE, banned.findViewById(R.id.bizUserArticleList).getVisibility());
        } finally {
            writer.set("banned", "0");
        }

        // With the site down, the screen's text view must show the failure, with ConnectException
        // in its text, and no article is loaded; removeAddedRecords sets down back afterwards.
        site.down = true;
        UserArticleListActivity offline = openAuthor(writer);
        TextView error = offline.findViewById(R.id.bizUserArticleListTxt);
        AppLauncher.idleUntil(() -> error.getText().toString().contains("ConnectException"), 10000);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(offline.articles.isEmpty());
    }

    private UserArticleListActivity openAuthor(Record member) {
        // The extra is the member's space address built from SiteServer.BASE and the userid; each
        // call builds and sets up a new activity.
        Intent intent = new Intent(app, UserArticleListActivity.class)
                .putExtra("/Detail/ARG1", SiteServer.BASE + "/u/" + member.get("userid") + "/");
        return org.robolectric.Robolectric.buildActivity(UserArticleListActivity.class, intent).setup().get();
    }

    /** The titles that the list's rows show once it is laid out. */
    private static List<String> shownTitles(AutoLoadRecyclerView list) {
        // The idle lets the RecyclerView lay out its rows. Only attached children are read, so the
        // result holds laid-out rows only, and rows without a title view are skipped.
        AppLauncher.idleFor(100);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.bizDetailUserArticleListTitleTxt);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static String title(Record favorite) {
        // A favourite stores only the article id, so the title is looked up in the store's article
        // records.
        return SiteServer.get().store.find("article", "id", favorite.get("article")).get("title");
    }

    private void openMineTab() {
        // A new launch for each call; the root and its fragments come from this launch only.
        SplashFirstActivity splash = AppLauncher.launch().get();
        AppLauncher.idleUntil(splash::isFinishing, 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        // The bottom bar fills its container asynchronously, and index 3 exists only once all four
        // items are there.
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        bar.items.get(3).performClick();
        // The idle lets the fragment switch and its view creation run before mine is read.
        AppLauncher.idleFor(300);
        mine = (MineFragment) root.getFragments().get(3);
    }

    private String text(int id) {
        // The id must name a TextView in the Mine fragment's view; any other view type throws
        // ClassCastException.
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        mine.getView().findViewById(id).performClick();
    }

    /** The screen the app starts next (routes pass the login check off the main thread). */
    private <T extends Activity> T next(Class<T> type) {
        AtomicReference<Intent> started = new AtomicReference<>();
        // updateAndGet keeps the first intent found, so later polls neither call nextScreenIntent
        // again nor lose it. The intent is polled because the route's login check may start the
        // screen some time after the click.
        AppLauncher.idleUntil(() -> started.updateAndGet(found -> found != null ? found : nextScreenIntent()) != null, 10000);
        // Fails unless the started screen is of the expected type; the activity is then built from
        // that same intent so its extras reach it.
        assertEquals(type.getName(), started.get().getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, started.get()).setup().get();
    }

    /** The next started screen, past the root page's permission request; null if none. */
    private Intent nextScreenIntent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Intents without a component are skipped until a screen intent is found or none is left.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }
}
