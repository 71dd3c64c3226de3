/*
 * Stand-in site (tests and the start command only): the category list pages, as
 * app.page.loader.PageParser reads them. Each [category] lists its articles (its sub-categories'
 * too) at <path>/, then <path>/list_<id>_<n>.html, PAGE_SIZE a page, newest first; each
 * [subcategory] (category.txt) the same under <parent path>/<path>/. A page holds the breadcrumb
 * (div#pageGuide), the sub-categories (div.subNav: a category's own, a sub-category's siblings),
 * the category text (.typecontent), the articles (div.cmt_info div.subBox) and the pager: the
 * category pager marks the page as .thisclass with the page count in its first strong, the
 * sub-category pager is the other DedeCMS form, "共N页/M条记录" with the page as strong.
 */
package stubs.site.pages;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class CategoryPages implements SiteServer.Pages {
    static final int PAGE_SIZE = 8;
    /** List pages are answered by exact path, so each category has this many page paths. */
    static final int MAX_PAGES = 50;
    private SiteStore store;

    @Override
    public void register(SiteServer site) {
        store = site.store;
        List<Record> categories = store.all("category");
        categories.addAll(store.all("subcategory"));
        for (Record category : categories) {
            String path = URI.create(url(category)).getPath();
            site.page(path, ex -> list(ex, category, 1));
            for (int number = 1; number <= MAX_PAGES; number++) {
                final int page = number;
                site.page(path + listName(category, page), ex -> list(ex, category, page));
            }
        }
    }

    private static String listName(Record category, int page) {
        return "list_" + category.id() + "_" + page + ".html";
    }

    private Record parent(Record category) {
        return "subcategory".equals(category.type) ? store.find("category", "id", category.get("parent")) : null;
    }

    private String url(Record category) {
        Record parent = parent(category);
        return parent == null ? SitePages.categoryUrl(category) : SitePages.categoryUrl(parent) + category.get("path") + "/";
    }

    private List<Record> articles(Record category) {
        List<Record> articles = parent(category) == null ? store.findAll("article", "category", String.valueOf(category.id()))
                : store.findAll("article", "sub", String.valueOf(category.id()));
        articles.sort(Comparator.comparing((Record a) -> a.get("date")).thenComparing(Record::id).reversed());
        return articles;
    }

    void list(SiteExchange ex, Record category, int page) throws IOException {
        List<Record> articles = articles(category);
        int pages = Math.max(1, (articles.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (page > pages) {
            ex.send(404, "text/html; charset=utf-8", SitePages.layout(ex, "404", "<p>页面不存在</p>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        Record parent = parent(category);
        String name = SitePages.escape(category.get("name"));
        StringBuilder main = new StringBuilder("<div id=\"main\" class=\"main\">");
        main.append("<div id=\"pageGuide\">当前位置：<a href=\"").append(SiteServer.BASE).append("/\">首页</a> &gt; ");
        if (parent != null) {
            main.append("<a href=\"").append(url(parent)).append("\">").append(SitePages.escape(parent.get("name"))).append("</a> &gt; ");
        }
        main.append("<a href=\"").append(url(category)).append("\">").append(name).append("</a></div>");
        List<Record> subs = store.findAll("subcategory", "parent", String.valueOf((parent != null ? parent : category).id()));
        if (!subs.isEmpty()) {
            main.append("<div class=\"subNav\">");
            for (Record sub : subs) {
                main.append("<a href=\"").append(url(sub)).append("\">").append(SitePages.escape(sub.get("name"))).append("</a>");
            }
            main.append("</div>");
        }
        main.append("<div class=\"typecontent\">").append(name)
                .append("栏目，共").append(articles.size()).append("篇文章。</div><div class=\"cmt_info\">");
        for (Record article : articles.subList((page - 1) * PAGE_SIZE, Math.min(page * PAGE_SIZE, articles.size()))) {
            String link = SitePages.articleUrl(store, article);
            String title = SitePages.escape(article.get("title"));
            Record home = store.find("category", "id", article.get("category"));
            main.append("<div class=\"subBox\"><a href=\"").append(link).append("\"><img alt=\"").append(title).append("\" src=\"")
                    .append(SitePages.imageUrl(article.get("image", "/uploads/allimg/none.png"))).append("\"></a>")
                    .append("<h3><a href=\"").append(link).append("\">").append(title).append("</a></h3>")
                    .append("<p>").append(SitePages.escape(article.get("summary"))).append("</p>")
                    .append("<small>").append(home != null ? SitePages.escape(home.get("name")) : "").append("</small>")
                    .append("<small>").append(article.get("date")).append("</small>")
                    .append("<small>").append(article.get("click")).append("</small></div>");
        }
        main.append("</div>").append(parent == null ? pager(category, page, pages, articles.size())
                : subPager(category, page, pages, articles.size())).append("</div>");
        ex.html(SitePages.layout(ex, category.get("name"), main.toString()));
    }

    /** 首页 上一页 1 [2] 3 下一页 末页 共3页20条: the link after .thisclass is the next page. */
    private static String pager(Record category, int page, int pages, int count) {
        StringBuilder pager = new StringBuilder("<div class=\"page\"><ul><li><a href=\"").append(listName(category, 1))
                .append("\">首页</a></li>");
        if (page > 1) {
            pager.append("<li><a href=\"").append(listName(category, page - 1)).append("\">上一页</a></li>");
        }
        for (int number = 1; number <= pages; number++) {
            pager.append(number == page ? "<li class=\"thisclass\">" + number + "</li>"
                    : "<li><a href=\"" + listName(category, number) + "\">" + number + "</a></li>");
        }
        if (page < pages) {
            pager.append("<li><a href=\"").append(listName(category, page + 1)).append("\">下一页</a></li><li><a href=\"")
                    .append(listName(category, pages)).append("\">末页</a></li>");
        }
        return pager.append("<li><span class=\"pageinfo\">共 <strong>").append(pages).append("</strong>页<strong>")
                .append(count).append("</strong>条</span></li></ul></div>").toString();
    }

    /** 共N页/M条记录 [page] 下一页: the page is the strong, the next link follows it. */
    private static String subPager(Record category, int page, int pages, int count) {
        StringBuilder pager = new StringBuilder("<div class=\"page\"><span>共").append(pages).append("页/").append(count)
                .append("条记录</span> <strong>").append(page).append("</strong>");
        if (page < pages) {
            pager.append(" <span><a href=\"").append(listName(category, page + 1)).append("\">下一页</a></span>");
        }
        return pager.append("</div>").toString();
    }
}
