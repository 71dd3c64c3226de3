/*
 * Stand-in site (tests and the start command only): the head of each article page, the part the
 * home tab's topic switcher (TitleFetchTask) reads from the pages its sections link to: the title
 * in div.c_a_info h1. Registered before the other areas' pages (by class name), so the full article
 * page (DetailPages), where present, takes the same paths.
 */
package stubs.site.pages;

import java.io.IOException;
import java.net.URI;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class ArticleHeadPages implements SiteServer.Pages {
    private SiteStore store;

    @Override
    public void register(SiteServer site) {
        store = site.store;
        for (Record article : store.all("article")) {
            site.page(URI.create(SitePages.articleUrl(store, article)).getPath(), ex -> head(ex, article));
        }
    }

    void head(SiteExchange ex, Record article) throws IOException {
        ex.html(SitePages.layout(ex, article.get("title"), "<div class=\"c_a_info\"><h1>"
                + SitePages.escape(article.get("title")) + "</h1><span>" + article.get("date") + "</span></div>"));
    }
}
