/*
 * Stand-in site (tests and the start command only): the member's own pages the Mine tab reads, and
 * each member's space. All are generated from the store, newest first:
 * - member/mystow.php: the logged-in member's favourites ([favorite] member/article/date), a table
 *   of three cells a favourite (title link, .itemManage delete link, 收藏时间), PAGE_SIZE a page,
 *   pager in tfoot .pagelistbox; member/archives_do.php?dopost=delStow&aid=N removes it.
 * - member/content_list.php?channelid=1: the logged-in member's articles ([article] author=member
 *   id, posts included), one row of five cells an article, pager in tfoot .pagelist.
 * - u/<userid>/article/: the space's article list (.right .box .text), anyone may read it; a
 *   member with banned=1 gets the site's notice instead.
 * The pagers are DedeCMS's: "共 N 页 / M 条记录", the page as strong, then the next page's link,
 * or 末页 on the last page.
 */
package stubs.site.pages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class MinePages implements SiteServer.Pages {
    static final int PAGE_SIZE = 20;
    private SiteStore store;

    @Override
    public void register(SiteServer site) {
        store = site.store;
        site.page("/member/mystow.php", this::favorites);
        site.page("/member/archives_do.php", this::archivesAction);
        site.page("/member/content_list.php", this::myArticles);
        for (Record member : store.all("member")) {
            site.page("/u/" + member.get("userid") + "/article/", ex -> spaceArticles(ex, member));
        }
    }

    /** member/mystow.php?pageno=N */
    void favorites(SiteExchange ex) throws IOException {
        Record member = ex.member();
        if (member == null) {
            ex.html(SitePages.layout(ex, "我的收藏", "<div id=\"content\"><p>请先登录</p></div>"));
            return;
        }
        List<Record> favorites = newestFirst(store.findAll("favorite", "member", String.valueOf(member.id())));
        int page = page(ex, favorites.size());
        StringBuilder html = new StringBuilder("<table class=\"list\"><thead><tr><th>标题</th><th>管理</th><th>收藏时间</th></tr></thead><tbody>");
        for (Record favorite : slice(favorites, page)) {
            Record article = store.find("article", "id", favorite.get("article"));
            String title = article != null ? article.get("title") : favorite.get("title", "");
            // links are relative to member/, as the app reads them
            String link = article != null ? ".." + SitePages.articleUrl(store, article).substring(SiteServer.BASE.length()) : "#";
            html.append("<tr><td><a href=\"").append(link).append("\" target=\"_blank\">").append(SitePages.escape(title))
                    .append("</a></td><td><div class=\"itemManage\"><a href=\"archives_do.php?dopost=delStow&amp;aid=")
                    .append(favorite.get("article")).append("\">删除</a></div></td><td>收藏时间:").append(favorite.get("date"))
                    .append("</td></tr>");
        }
        html.append("</tbody><tfoot><tr><td colspan=\"3\">")
                .append(pager("pagelistbox", "/member/mystow.php?", page, favorites.size())).append("</td></tr></tfoot></table>");
        ex.html(SitePages.layout(ex, "我的收藏", html.toString()));
    }

    /** member/archives_do.php?dopost=delStow&aid=N: deletes the member's favourite of that article. */
    void archivesAction(SiteExchange ex) throws IOException {
        Record member = ex.member();
        String message = "请先登录！";
        if (member != null && "delStow".equals(ex.param("dopost"))) {
            message = "收藏记录不存在！";
            for (Record favorite : store.findAll("favorite", "member", String.valueOf(member.id()))) {
                if (favorite.get("article").equals(ex.param("aid"))) {
                    store.remove(favorite);
                    message = "成功删除一条收藏记录！";
                }
            }
        }
        ex.html(SitePages.layout(ex, "提示信息", "<div class=\"msg\">" + message + "</div>"));
    }

    /** member/content_list.php?channelid=1&pageno=N */
    void myArticles(SiteExchange ex) throws IOException {
        Record member = ex.member();
        if (member == null) {
            ex.html(SitePages.layout(ex, "我的文章", "<div id=\"content\"><p>请先登录</p></div>"));
            return;
        }
        List<Record> articles = newestFirst(store.findAll("article", "author", String.valueOf(member.id())));
        int page = page(ex, articles.size());
        StringBuilder html = new StringBuilder("<table class=\"list\"><thead><tr><th>标题</th><th>栏目</th><th>状态</th><th>点击</th>"
                + "<th>发布时间</th></tr></thead><tbody>");
        for (Record article : slice(articles, page)) {
            Record category = store.find("category", "id", article.get("category"));
            // Every row shows as checked here, whatever the article's state, where DedeCMS shows
            // each article's own review status in this column.
            html.append("<tr><td><a href=\"").append(SitePages.articleUrl(store, article)).append("\">")
                    .append(SitePages.escape(article.get("title"))).append("</a>")
                    .append(article.get("image") != null ? " <font color=\"red\">[图]</font>" : "").append("</td><td>")
                    .append(category != null ? SitePages.escape(category.get("name")) : "").append("</td><td>已审核</td><td>")
                    .append(article.getInt("click")).append("</td><td>").append(article.get("date")).append("</td></tr>");
        }
        html.append("</tbody><tfoot><tr><td colspan=\"5\">")
                .append(pager("pagelist", "/member/content_list.php?channelid=1&amp;", page, articles.size()))
                .append("</td></tr></tfoot></table>");
        ex.html(SitePages.layout(ex, "我的文章", html.toString()));
    }

    /** u/<userid>/article/: the member's articles with their summary, picture and reads. */
    void spaceArticles(SiteExchange ex, Record member) throws IOException {
        if ("1".equals(member.get("banned"))) {
            ex.html(SitePages.layout(ex, "提示信息", "<div class=\"msg\">此用户已被禁言，因此个人空间禁止访问！</div>"));
            return;
        }
        List<Record> articles = newestFirst(store.findAll("article", "author", String.valueOf(member.id())));
        StringBuilder html = new StringBuilder("<div class=\"border\"><div id=\"userInfo\"><h4>")
                .append(SitePages.escape(member.get("uname"))).append("</h4><img src=\"").append(SiteServer.BASE)
                .append(member.get("face")).append("\"><ul><li>文章：").append(articles.size()).append("</li></ul><ul><li>会员等级：")
                .append(SitePages.escape(member.get("type"))).append("</li><li>会员积分：").append(member.get("score"))
                .append("分</li><li>空间访问：").append(member.get("visits")).append("次</li></ul></div></div>");
        html.append("<div class=\"right\"><div class=\"box\">");
        for (Record article : articles) {
            Record category = store.find("category", "id", article.get("category"));
            html.append("<div class=\"text\"><span class=\"gray\">").append(article.get("date")).append("</span><a href=\"")
                    .append(SitePages.articleUrl(store, article)).append("\">").append(SitePages.escape(article.get("title")))
                    .append("</a><p>").append(SitePages.escape(article.get("summary", ""))).append("</p>");
            if (article.get("image") != null) {
                html.append("<img src=\"").append(SiteServer.BASE).append(article.get("image")).append("\">");
            }
            html.append("<div class=\"bb\">分类：").append(category != null ? SitePages.escape(category.get("name")) : "")
                    .append("|浏览全文(").append(article.getInt("click")).append(")</div></div>");
        }
        html.append("</div></div>");
        ex.html(SitePages.layout(ex, member.get("uname") + "的文章", html.toString()));
    }

    private static List<Record> newestFirst(List<Record> records) {
        List<Record> sorted = new ArrayList<>(records);
        Collections.reverse(sorted);
        sorted.sort((a, b) -> b.get("date", "").compareTo(a.get("date", "")));
        return sorted;
    }

    /** The asked page (pageno), kept within 1..pages. */
    private static int page(SiteExchange ex, int records) {
        String pageNo = ex.param("pageno");
        int page = pageNo == null || pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo);
        return Math.max(1, Math.min(page, pages(records)));
    }

    private static int pages(int records) {
        return Math.max(1, (records + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private static List<Record> slice(List<Record> records, int page) {
        return records.subList(Math.min((page - 1) * PAGE_SIZE, records.size()), Math.min(page * PAGE_SIZE, records.size()));
    }

    /** DedeCMS's pager: count, first/previous, the page as strong, the next page or 末页, 下一页, 末页. */
    private static String pager(String boxClass, String listUrl, int page, int records) {
        int pages = pages(records);
        String url = SiteServer.BASE + listUrl + "pageno=";
        StringBuilder html = new StringBuilder("<div class=\"").append(boxClass).append("\"><span>共 ").append(pages)
                .append(" 页 / ").append(records).append(" 条记录</span>");
        if (page > 1) {
            html.append("<a href=\"").append(url).append(1).append("\">首页</a><a href=\"").append(url).append(page - 1)
                    .append("\">上一页</a>");
        }
        html.append("<strong>").append(page).append("</strong>");
        if (page < pages) {
            html.append("<a href=\"").append(url).append(page + 1).append("\">").append(page + 1).append("</a><a href=\"")
                    .append(url).append(page + 1).append("\">下一页</a>");
        }
        html.append("<a href=\"").append(page < pages ? url + pages : "#").append("\">末页</a></div>");
        return html.toString();
    }
}
