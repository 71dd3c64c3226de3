/*
 * Stand-in site (tests and the start command only): the article detail pages. Each page of an
 * article (<category>/<id>.html, then <id>_2.html, ...) as the detail parser reads it, with the
 * breadcrumb, title, date/author/source line, body, page list, related articles and category links.
 * plus/stow.php adds the article to the logged-in member's favourites.
 */
package stubs.site.pages;

import java.io.IOException;
import java.net.URI;
import java.util.List;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class DetailPages implements SiteServer.Pages {
    private SiteStore store;

    @Override
    public void register(SiteServer site) {
        store = site.store;
        for (Record article : store.all("article")) {
            String path = URI.create(SitePages.articleUrl(store, article)).getPath();
            for (int number = 1; number <= article.all("page").size(); number++) {
                final int page = number;
                site.page(pagePath(path, page), ex -> article(ex, article, page));
            }
        }
        site.page("/plus/stow.php", this::stow);
    }

    /** "/sanwen/1.html", page 2 -> "/sanwen/1_2.html". */
    static String pagePath(String firstPage, int page) {
        return page == 1 ? firstPage : firstPage.replace(".html", "_" + page + ".html");
    }

    /** Member's space (the author link); its article list is "<space>article/". */
    public static String spaceUrl(Record member) {
        return SiteServer.BASE + "/u/" + member.get("userid") + "/";
    }

    void article(SiteExchange ex, Record article, int page) throws IOException {
        Record category = store.find("category", "id", article.get("category"));
        Record author = store.find("member", "id", article.get("author"));
        List<String> pages = article.all("page");
        String firstPage = URI.create(SitePages.articleUrl(store, article)).getPath();
        String name = firstPage.substring(firstPage.lastIndexOf('/') + 1);
        StringBuilder html = new StringBuilder();
        html.append("<div id=\"pageGuide\"><p>当前位置：<a href=\"").append(SiteServer.BASE).append("/\">首页</a> &gt; <a href=\"")
                .append(SitePages.categoryUrl(category)).append("\">").append(SitePages.escape(category.get("name")))
                .append("</a></p></div>");
        html.append("<input type=\"hidden\" id=\"aid\" value=\"").append(article.id()).append("\">");
        html.append("<div class=\"c_a_info\"><h1>").append(SitePages.escape(article.get("title"))).append("</h1>");
        html.append("<span>").append(article.get("date")).append("</span><span>作者:<a href=\"").append(spaceUrl(author))
                .append("\">").append(SitePages.escape(author.get("uname"))).append("</a></span><span>来源:").append(SitePages.escape(article.get("source", "站点替身"))).append("</span>");
        html.append("<div class=\"a_detail\">");
        if (page == 1 && article.get("image") != null) {
            html.append("<p><img src=\"").append(SitePages.imageUrl(article.get("image"))).append("\"></p>");
        }
        for (String line : pages.get(page - 1).split("\n")) {
            html.append("<p>").append(SitePages.escape(line)).append("</p>");
        }
        html.append("<div class=\"a_share\">分享到：</div></div></div>");
        if (pages.size() > 1) {
            html.append("<ul class=\"page_set\"><li><a>共").append(pages.size()).append("页</a></li>");
            for (int number = 1; number <= pages.size(); number++) {
                String link = pagePath(name, number);
                html.append(number == page ? "<li class=\"current\"><a>" + number + "</a></li>"
                        : "<li><a href=\"" + link + "\">" + number + "</a></li>");
            }
            if (page < pages.size()) {
                html.append("<li><a href=\"").append(pagePath(name, page + 1)).append("\">下一页</a></li>");
            }
            html.append("</ul>");
        }
        html.append("<div class=\"cmt_tit\"><p>网友评论</p></div><ul class=\"a_quick\">");
        for (Record other : store.all("article")) {
            if (other != article) {
                html.append("<li><a href=\"").append(SitePages.articleUrl(store, other)).append("\">")
                        .append(SitePages.escape(other.get("title"))).append("</a></li>");
            }
        }
        html.append("</ul><div id=\"link\">");
        for (Record other : store.all("category")) {
            html.append("<a href=\"").append(SitePages.categoryUrl(other)).append("\">").append(SitePages.escape(other.get("name")))
                    .append("</a>");
        }
        html.append("</div>");
        ex.html(SitePages.layout(ex, article.get("title"), html.toString()));
    }

    /** plus/stow.php?aid=N&type=sys: the answer is an alert script with the outcome. */
    void stow(SiteExchange ex) throws IOException {
        Record member = ex.member();
        Record article = store.find("article", "id", ex.param("aid"));
        String message;
        if (member == null) {
            message = "请先登录再收藏！";
        } else if (article == null) {
            message = "文章不存在！";
        } else if (isFavorite(member, article)) {
            message = "您已经收藏过这篇文章！";
        } else {
            store.add(new Record("favorite").set("member", String.valueOf(member.id()))
                    .set("article", String.valueOf(article.id())).set("date", java.time.LocalDate.now().toString()));
            message = "收藏成功！";
        }
        ex.html("<script>alert(\"" + message + "\");history.go(-1);</script>");
    }

    private boolean isFavorite(Record member, Record article) {
        for (Record favorite : store.findAll("favorite", "member", String.valueOf(member.id()))) {
            if (String.valueOf(article.id()).equals(favorite.get("article"))) {
                return true;
            }
        }
        return false;
    }
}
