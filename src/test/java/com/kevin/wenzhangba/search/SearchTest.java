package com.kevin.wenzhangba.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.common.model.StringPairModel;
import app.search.model.SearchResult;
import app.search.network.SearchRequest;
import app.start.AppLauncher;

import com.kevin.biz.roomdata.FactoryData;
import com.kevin.lib.widget.FlexBoxLayout;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.wenzhangba.search.widget.SearchView;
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

import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;
import stubs.site.pages.SearchPages;

/**
 * Search from the app's start: the home page's search button opens the search screen; a word lists
 * the matching pages of the site, the end of the list loads the next results page and a tapped
 * result opens it; the word is kept in the history chips (also after a restart), a chip searches
 * again and clearing empties them; a word matching nothing shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** From the launcher to the search screen, through the home page's search button. */
    private static SearchActivity openSearch() {
        return startSearch().get();
    }

    private static ActivityController<SearchActivity> startSearch() {
        AppLauncher.launch();
        RootActivity root = Robolectric.buildActivity(RootActivity.class, nextActivity()).setup().get();
        AppLauncher.idleUntil(() -> root.getFragments() != null && root.getFragments().get(0).getView() != null, 10000);
        root.getFragments().get(0).getView().findViewById(R.id.iv_right2).performClick();
        return Robolectric.buildActivity(SearchActivity.class, nextActivity()).setup();
    }

    /**
     * The next activity started: routes start theirs after their interceptors ran on ARouter's
     * threads; requests without a component (the permission request) are passed over.
     */
    private static Intent nextActivity() {
        Intent[] next = new Intent[1];
        AppLauncher.idleUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        }, 10000);
        return next[0];
    }

    private static SearchFragment fragment(SearchActivity activity) {
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.biz_search_fragment_view);
    }

    /** Types the word into the search box and presses the keyboard's search key. */
    private static void search(SearchActivity activity, String word) {
        SearchView searchView = activity.findViewById(R.id.tv_title);
        searchView.editText.requestFocus();
        shadowOf(activity).setCurrentFocus(searchView.editText);
        searchView.editText.setText(word);
        searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void awaitResults(SearchFragment fragment, List<String> titles) {
        AppLauncher.idleUntil(() -> titles.equals(itemTitles(fragment)), 10000);
        AppLauncher.idleFor(100);
    }

    private static List<String> itemTitles(SearchFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (SearchResult.SearchItem item : fragment.itemList) {
            titles.add(item.title);
        }
        return titles;
    }

    private static List<String> titles(List<Record> records) {
        List<String> titles = new ArrayList<>();
        for (Record record : records) {
            titles.add(record.get("article".equals(record.type) ? "title" : "name"));
        }
        return titles;
    }

    /** The titles of the site's pages holding the word (first results page), as the site finds them. */
    private static List<String> found(String word) {
        List<String> titles = titles(SearchPages.matches(SiteServer.get().store, word));
        return titles.subList(0, Math.min(titles.size(), SearchPages.PAGE_SIZE));
    }

    /** The row of the list showing the given result (position 0 is the pull-to-refresh header). */
    private static View row(SearchFragment fragment, int index) {
        return fragment.recyclerView.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String rowTitle(SearchFragment fragment, int index) {
        return ((TextView) row(fragment, index).findViewById(R.id.biz_search_list_item_title_txt)).getText().toString();
    }

    private static List<TextView> chips(SearchFragment fragment) {
        FlexBoxLayout box = fragment.getView().findViewById(R.id.biz_search_history_box_layout);
        List<TextView> chips = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            chips.add((TextView) box.getChildAt(i).findViewById(R.id.biz_search_layout_item_txt));
        }
        return chips;
    }

    private static List<String> chipWords(SearchFragment fragment) {
        List<String> words = new ArrayList<>();
        for (TextView chip : chips(fragment)) {
            words.add(chip.getText().toString());
        }
        return words;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean loadingShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void aWordListsTheMatchingPagesPageByPageAndATappedResultOpensIt() {
        ActivityController<SearchActivity> screen = startSearch();
        // leaving the screen and coming back before searching: each result is still listed once
        screen.pause().stop().restart().start().resume();
        SearchActivity activity = screen.get();
        SearchFragment fragment = fragment(activity);
        List<String> expected = titles(SearchPages.matches(SiteServer.get().store, "的"));
        assertTrue(expected.size() > SearchPages.PAGE_SIZE);

        search(activity, "的");
        awaitResults(fragment, expected.subList(0, SearchPages.PAGE_SIZE));
        assertFalse(loadingShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.biz_search_list_layout).getVisibility());
        assertEquals(expected.get(0), rowTitle(fragment, 0));

        // the end of the list loads the next results page
        for (int shown = SearchPages.PAGE_SIZE; shown < expected.size(); shown += SearchPages.PAGE_SIZE) {
            fragment.recyclerView.scrollBy(0, 100000);
            awaitResults(fragment, expected.subList(0, Math.min(expected.size(), shown + SearchPages.PAGE_SIZE)));
        }
        fragment.recyclerView.scrollBy(0, 100000);
        AppLauncher.idleFor(100);
        assertEquals(expected.get(expected.size() - 1), rowTitle(fragment, expected.size() - 1));

        // a category page found by its name: the tap opens the category's list
        Record category = SiteServer.get().store.find("category", "name", "情感");
        search(activity, "情感");
        awaitResults(fragment, found("情感"));
        row(fragment, 0).performClick();
        Intent opened = nextActivity();
        assertEquals("com.kevin.wenzhangba.category.CategoryListActivity", opened.getComponent().getClassName());
        StringPairModel page = (StringPairModel) opened.getSerializableExtra("/Category/ARG1");
        assertEquals(SitePages.categoryUrl(category), page.first);
        assertEquals("情感", page.second);
    }

    @Test
    public void theWordsStayInTheHistoryChipsWhichSearchAgainUntilCleared() {
        SearchActivity activity = openSearch();
        SearchFragment fragment = fragment(activity);
        search(activity, "河岸");
        awaitResults(fragment, found("河岸"));
        search(activity, "雪");
        awaitResults(fragment, found("雪"));
        search(activity, "河岸");
        awaitResults(fragment, found("河岸"));
        // newest first, a word searched again moves to the front once
        assertEquals(Arrays.asList("河岸", "雪"), chipWords(fragment));

        // back clears the typed word and the results first and shows the history
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("", ((SearchView) activity.findViewById(R.id.tv_title)).getText());
        assertEquals(View.GONE, activity.findViewById(R.id.biz_search_list_layout).getVisibility());
        assertTrue(chips(fragment).get(0).isShown());

        // a restart (a new process) still shows them
        activity.finish();
        FactoryData.instance = null;
        activity = openSearch();
        fragment = fragment(activity);
        assertEquals(Arrays.asList("河岸", "雪"), chipWords(fragment));

        // a tapped chip searches its word again
        chips(fragment).get(1).performClick();
        awaitResults(fragment, found("雪"));
        assertEquals("雪", ((SearchView) activity.findViewById(R.id.tv_title)).getText());
        assertEquals(Arrays.asList("雪", "河岸"), chipWords(fragment));

        activity.onBackPressed();
        activity.findViewById(R.id.biz_search_layout_clear).performClick();
        assertEquals(0, chips(fragment).size());
        activity.finish();
        FactoryData.instance = null;
        assertEquals(0, chips(fragment(openSearch())).size());
    }

    @Test
    public void aWordMatchingNothingShowsTheEmptyStateAndAnEmptyBoxAsksForAWord() {
        SearchActivity activity = openSearch();
        SearchFragment fragment = fragment(activity);
        assertTrue(SearchPages.matches(SiteServer.get().store, "火星").isEmpty());
        search(activity, "火星");
        AppLauncher.idleUntil(() -> shows(activity.getWindow().getDecorView(), "未搜索到相关数据"), 10000);
        assertEquals(0, fragment.itemList.size());
        assertEquals(View.GONE, activity.findViewById(R.id.biz_search_list_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.biz_search_flex_box_layout).getVisibility());
        assertFalse(loadingShown());

        // an empty box asks for a word and sends nothing
        int requests = SiteServer.get().requests.size();
        search(activity, "");
        AppLauncher.idleFor(500);
        assertTrue(shows(activity.getWindow().getDecorView(), "请输入关键字"));
        assertEquals(requests, SiteServer.get().requests.size());
    }

    @Test
    public void anUnreachableSiteShowsTheFailureAndEndsTheLoading() {
        SearchActivity activity = openSearch();
        SiteServer.get().down = true;
        search(activity, "的");
        assertTrue(loadingShown());
        AppLauncher.idleUntil(() -> !loadingShown(), 10000);
        assertEquals(0, fragment(activity).itemList.size());
    }

    /**
     * The results page rules: a result without a date or one on the site's feedback page is left
     * out, the date is the second word of the address line, and a pager whose current page is last
     * has no next page.
     */
    @Test
    public void theResultsPageKeepsDatedResultsAndSeesTheLastPage() {
        String page = "<div class=\"result\"><a href=\"https://www.wenzhangba.com/a/1.html\">甲</a>"
                + "<div class=\"c-abstract\">一</div><span class=\"c-showurl\">www.wenzhangba.com/a/1.html 2020-01-02</span></div>"
                + "<div class=\"result\"><a href=\"https://www.wenzhangba.com/plus/feedback.php?aid=1\">乙</a>"
                + "<div class=\"c-abstract\">二</div><span class=\"c-showurl\">www.wenzhangba.com/plus 2020-01-03</span></div>"
                + "<div class=\"result\"><a href=\"https://www.wenzhangba.com/a/3.html\">丙</a>"
                + "<div class=\"c-abstract\">三</div><span class=\"c-showurl\"> </span></div>"
                + "<div class=\"pager\"><a href=\"search?q=x&amp;p=0\">1</a><strong>2</strong></div>";
        SearchResult result = new SearchRequest(page, null).parseResult();
        assertEquals(1, result.items.size());
        assertEquals("甲", result.items.get(0).title);
        assertEquals("2020-01-02", result.items.get(0).publishTime);
        assertTrue(result.lastPage);

        SearchResult first = new SearchRequest(page.replace("<a href=\"search?q=x&amp;p=0\">1</a><strong>2</strong>",
                "<strong>1</strong><a href=\"search?q=x&amp;p=1\">2</a>"), null).parseResult();
        assertFalse(first.lastPage);
        assertNotNull(first.nextPage);
        assertEquals("search?q=x&p=1", first.nextPage.first);
    }
}
