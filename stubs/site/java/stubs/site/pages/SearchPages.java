/*
 * Stand-in site (tests and the start command only): the site search.
 * plus/search.php?wd=<word> answers 302 with an absolute Location to the site-search results page
 * (http://s.sitesearch.example/cse/search?q=<word>&p=<page>), which lists the pages of the store that
 * contain the word: the category list pages whose name contains it, then the articles whose title,
 * summary or text contains it, PAGE_SIZE a page: div.result (a link, div.c-abstract, .c-showurl
 * "address date") and div.pager (the current page in strong, then the next page's link, relative to
 * /cse/).
 */
package stubs.site.pages;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class SearchPages implements SiteServer.Pages {

    public static final String SEARCH_BASE = "http://s.sitesearch.example/cse/";
    public static final int PAGE_SIZE = 5;

    @Override
    public void register(SiteServer site) {
        site.page("/plus/search.php", this::search);
        site.page("/cse/search", this::results);
    }

    private void search(SiteExchange ex) throws IOException {
        String word = ex.param("wd");
        ex.redirect(SEARCH_BASE + pageHref(word == null ? "" : word, 0));
    }

    private void results(SiteExchange ex) throws IOException {
        String word = ex.param("q") == null ? "" : ex.param("q");
        String pageParam = ex.param("p");
        int page = pageParam == null || pageParam.isEmpty() ? 0 : Integer.parseInt(pageParam);
        List<Record> found = matches(ex.site.store, word);
        int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;

        StringBuilder content = new StringBuilder("<div id=\"results\">");
        for (int i = page * PAGE_SIZE; i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            Record record = found.get(i);
            boolean isArticle = "article".equals(record.type);
            String url = isArticle ? SitePages.articleUrl(ex.site.store, record) : SitePages.categoryUrl(record);
            String title = isArticle ? record.get("title") : record.get("name");
            String summary = isArticle ? record.get("summary", "") : record.get("name") + "栏目的文章列表";
            content.append("<div class=\"result\"><h3 class=\"c-title\"><a href=\"").append(url).append("\">")
                    .append(SitePages.escape(title)).append("</a></h3>")
                    .append("<div class=\"c-abstract\">").append(SitePages.escape(summary)).append("</div>")
                    .append("<span class=\"c-showurl\">").append(url.replaceFirst("^https?://", "")).append(' ')
                    .append(date(ex.site.store, record)).append("</span></div>");
        }
        content.append("</div><div class=\"pager\">");
        for (int i = 0; i < pages; i++) {
            if (i == page) {
                content.append("<strong>").append(i + 1).append("</strong>");
            } else {
                content.append("<a href=\"").append(SitePages.escape(pageHref(word, i))).append("\">").append(i + 1).append("</a>");
            }
        }
        if (page + 1 < pages) {
            content.append("<a class=\"n\" href=\"").append(SitePages.escape(pageHref(word, page + 1))).append("\">下一页&gt;</a>");
        }
        content.append("</div>");
        ex.html(SitePages.layout(ex, word + "_站内搜索", content.toString()));
    }

    /**
     * The categories whose name, then the articles whose title, summary or text contains the word
     * (ignoring case), in store order.
     */
    public static List<Record> matches(SiteStore store, String word) {
        List<Record> found = new ArrayList<>();
        String wanted = word.trim().toLowerCase();
        if (wanted.isEmpty()) {
            return found;
        }
        for (Record category : store.all("category")) {
            if (category.get("name", "").toLowerCase().contains(wanted)) {
                found.add(category);
            }
        }
        for (Record article : store.all("article")) {
            StringBuilder text = new StringBuilder(article.get("title", "")).append('\n').append(article.get("summary", ""));
            for (String page : article.all("page")) {
                text.append('\n').append(page);
            }
            if (text.toString().toLowerCase().contains(wanted)) {
                found.add(article);
            }
        }
        return found;
    }

    /** An article's date; a category page's is that of its newest article (today when it has none). */
    private static String date(SiteStore store, Record record) {
        if ("article".equals(record.type)) {
            return record.get("date", "");
        }
        String newest = "";
        for (Record article : store.findAll("article", "category", record.get("id"))) {
            if (article.get("date", "").compareTo(newest) > 0) {
                newest = article.get("date", "");
            }
        }
        return newest.isEmpty() ? java.time.LocalDate.now().toString() : newest;
    }

    private static String pageHref(String word, int page) {
        try {
            return "search?q=" + URLEncoder.encode(word, "UTF-8") + "&p=" + page;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
