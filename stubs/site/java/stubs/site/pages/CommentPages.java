/*
 * Stand-in site: an article's comments. /plus/feedback_ajax.php, as the comment screen,
 * the reply screen and the detail screen call it:
 * - dopost=getlist&aid=&page= : one page of the article's comments, newest first (div.inner blocks,
 *   a reply's quote in div.decmt-box), the pager #commetpages on every page that exists (span
 *   "总:<page>/<pages>页", strong = the number of comments; none past the last page), and the
 *   article's read count as the script $("#span_click").html("..").
 * - dopost=send (POST aid, fid, msg; a reply also quotemsg "{quote}{content}..{/content}{title}..{/title}{/quote}"):
 *   stores the comment (the logged-in member's, else a 手机用户's) and answers with its block.
 */
package stubs.site.pages;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore.Record;

public final class CommentPages implements SiteServer.Pages {
    /** Comments on one page of the list. */
    public static final int PAGE_SIZE = 5;
    /** Name and avatar of a comment written without logging in. */
    public static final String GUEST_NAME = "手机用户";
    public static final String GUEST_FACE = "/uploads/userup/0/face.png";

    private static final Pattern QUOTE = Pattern.compile("\\{quote\\}\\{content\\}(.*)\\{/content\\}\\{title\\}(.*)\\{/title\\}\\{/quote\\}", Pattern.DOTALL);

    private SiteServer site;

    @Override
    public void register(SiteServer site) {
        this.site = site;
        site.page("/plus/feedback_ajax.php", this::feedback);
    }

    private void feedback(SiteExchange ex) throws IOException {
        Record article = site.store.find("article", "id", ex.param("aid"));
        if ("send".equals(ex.param("dopost"))) {
            send(ex, article);
        } else {
            list(ex, article);
        }
    }

    private void list(SiteExchange ex, Record article) throws IOException {
        List<Record> comments = article == null ? new ArrayList<Record>()
                : site.store.findAll("comment", "article", String.valueOf(article.id()));
        comments.sort(Comparator.comparingInt(Record::id).reversed());
        int pages = Math.max(1, (comments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(ex.param("page")));
        } catch (NumberFormatException | NullPointerException e) {
            // no page: the first one
        }
        StringBuilder html = new StringBuilder("<a name=\"commettop\"></a>");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(comments.size(), page * PAGE_SIZE); i++) {
            html.append(block(comments.get(i)));
        }
        if (page <= pages) {
            html.append("<div id=\"commetpages\"><span>总:").append(page).append("/").append(pages)
                    .append("页</span> 共<strong>").append(comments.size()).append("</strong>条评论");
            if (page < pages) {
                html.append(" <a href=\"#commettop\" onclick=\"LoadCommets(").append(page + 1).append(")\">下一页</a>");
            }
            html.append("</div>");
        }
        if (article != null) {
            html.append("<script>$(\"#span_click\").html(\"").append(article.getInt("click")).append("\");</script>");
        }
        ex.html(html.toString());
    }

    private void send(SiteExchange ex, Record article) throws IOException {
        String msg = ex.param("msg");
        if (article == null) {
            ex.html("<font color=\"red\">没找到该文档！</font>");
            return;
        }
        if (msg == null || msg.trim().isEmpty()) {
            ex.html("<font color=\"red\">评论内容不能为空！</font>");
            return;
        }
        Record comment = new Record("comment").set("article", String.valueOf(article.id()))
                .set("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).set("text", msg.trim());
        Record member = ex.member();
        if (member != null) {
            comment.set("member", String.valueOf(member.id()));
        }
        String fid = ex.param("fid");
        if (fid != null && !"0".equals(fid)) {
            comment.set("fid", fid);
        }
        String quote = ex.param("quotemsg");
        Matcher matcher = QUOTE.matcher(quote == null ? "" : quote);
        if (matcher.matches()) {
            comment.set("quote", matcher.group(1)).set("quotefrom", matcher.group(2));
        }
        ex.html(block(site.store.add(comment)));
    }

    /** One comment as the list shows it. */
    private String block(Record comment) {
        Record member = site.store.find("member", "id", comment.get("member"));
        String name = member != null ? member.get("uname") : GUEST_NAME;
        String face = member != null ? member.get("face") : GUEST_FACE;
        StringBuilder html = new StringBuilder("<div class=\"inner\">");
        html.append("<img src=\"").append(SitePages.escape(face)).append("\" alt=\"").append(SitePages.escape(name)).append("\"/>");
        html.append("<p class=\"cmt_user\">").append(SitePages.escape(name)).append(" <span>")
                .append(SitePages.escape(comment.get("date"))).append("发表</span></p>");
        if (comment.get("quote") != null) {
            html.append("<div class=\"decmt-box\"><span>").append(SitePages.escape(comment.get("quotefrom")))
                    .append("</span><div class=\"decmt-content\">").append(SitePages.escape(comment.get("quote"))).append("</div></div>");
        }
        html.append("<div class=\"cmt_det\">").append(SitePages.escape(comment.get("text"))).append("</div></div>");
        return html.toString();
    }
}
