/*
 * Stand-in site: its pages, one method per path, each generated from the store. Add a page by
 * registering it in the constructor: site.page("/path", this::method). The common page parts
 * (head, header with the login state, navigation, footer) come from layout(..).
 */
package stubs.site;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubs.site.SiteStore.Record;

public final class SitePages {
    private final SiteServer site;
    private final SiteStore store;
    private final Random random = new Random();

    SitePages(SiteServer site) {
        this.site = site;
        this.store = site.store;
        site.page("/", this::home);
        site.page("/index.html", this::home);
        site.page("*image*", this::image);
        site.page("/include/vdimgck.php", this::captcha);
        site.page("/member/index_do.php", this::memberAction);
        site.page("/member/ajax_loginsta.php", this::loginState);
        site.page("/member/", this::memberHome);
        site.page("/member/index.php", this::memberHome);
    }

    // ---- common page parts -------------------------------------------------------------------

    public static String layout(SiteExchange ex, String title, String content) {
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(title))
                .append("</title></head><body>");
        page.append("<div class=\"header\">").append(loginBar(ex)).append("</div>");
        page.append("<div class=\"navBox\"><ul><li><a href=\"").append(SiteServer.BASE).append("/\">首页</a></li>")
                .append("<li><a href=\"").append(SiteServer.BASE).append("/member/\">会员中心</a></li>");
        for (Record category : ex.site.store.all("category")) {
            page.append("<li><a href=\"").append(categoryUrl(category)).append("\">").append(escape(category.get("name")))
                    .append("</a></li>");
        }
        page.append("<li><a href=\"").append(SiteServer.BASE).append("/plus/search.php\">搜索</a></li></ul></div>");
        page.append(content);
        page.append("<div class=\"footer\"><p>站点替身 · 仅供测试</p></div></body></html>");
        return page.toString();
    }

    static String loginBar(SiteExchange ex) {
        Record member = ex.member();
        if (member == null) {
            return "<div class=\"userinfo\"><a href=\"" + SiteServer.BASE + "/member/login.php\">[登录]</a> "
                    + "<a href=\"" + SiteServer.BASE + "/member/index_do.php?fmdo=user&amp;dopost=regnew\">[注册]</a></div>";
        }
        return "<div class=\"userinfo\">欢迎您，" + escape(member.get("uname")) + " <a href=\"" + SiteServer.BASE
                + "/member/index_do.php?fmdo=login&amp;dopost=exit\">[退出]</a></div>";
    }

    public static String categoryUrl(Record category) {
        return SiteServer.BASE + "/" + category.get("path") + "/";
    }

    public static String articleUrl(SiteStore store, Record article) {
        Record category = store.find("category", "id", article.get("category"));
        return SiteServer.BASE + "/" + (category != null ? category.get("path") : "a") + "/" + article.id() + ".html";
    }

    /** "/uploads/allimg/1.png" (as stored) -> "https://img.wenzhangba.com/allimg/1.png". */
    public static String imageUrl(String storedPath) {
        return SiteServer.IMAGE_BASE + storedPath.replaceFirst("^/uploads", "");
    }

    public static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- pages ---------------------------------------------------------------------------------

    /** Home: banner ads, the topic block, two article lists (most read, newest), recommended members. */
    void home(SiteExchange ex) throws IOException {
        List<Record> articles = store.all("article");
        StringBuilder main = new StringBuilder("<div id=\"main\" class=\"main\"><div class=\"show_ad\">");
        for (Record article : articles) {
            if ("1".equals(article.get("banner"))) {
                main.append("<a title=\"").append(escape(article.get("title"))).append("\" href=\"")
                        .append(articleUrl(store, article)).append("\"><img src=\"").append(imageUrl(article.get("image")))
                        .append("\"></a>");
            }
        }
        main.append("</div>");
        for (Record topic : store.all("topic")) {
            Record lead = store.find("article", "id", topic.get("article"));
            main.append("<div class=\"line\"><h2><a href=\"").append(articleUrl(store, lead)).append("\">")
                    .append(escape(topic.get("title"))).append("</a></h2><p>").append(escape(lead.get("summary")))
                    .append("[查看全文]</p><ul class=\"commUl\">");
            for (String id : topic.all("section")) {
                Record section = store.find("article", "id", id);
                // list titles are cut to 4 characters (titlelen); the full title is on the section's own page
                String title = section.get("title");
                main.append("<li><a href=\"").append(articleUrl(store, section)).append("\">")
                        .append(escape(title.length() > 4 ? title.substring(0, 4) : title)).append("</a></li>");
            }
            main.append("</ul></div>");
        }
        List<Record> newest = new ArrayList<>(articles);
        newest.sort(Comparator.comparing((Record a) -> a.get("date")).reversed());
        List<Record> mostRead = new ArrayList<>(articles);
        mostRead.sort(Comparator.comparingInt((Record a) -> a.getInt("click")).reversed());
        // the app shows the first list as 经典文章推荐 and the later ones as 最新好文章
        appendList(main, "经典文章推荐", mostRead);
        appendList(main, "最新好文章", newest);
        // the picture block is the recommended members: face, space link, name
        main.append("<div class=\"com_pic\"><ul>");
        for (Record member : store.all("member")) {
            if (member.get("face") != null) {
                main.append("<li><a href=\"").append(SiteServer.BASE).append("/u/").append(member.get("userid"))
                        .append("/\"><img src=\"").append(imageUrl(member.get("face"))).append("\"></a>")
                        .append(escape(member.get("uname"))).append("</li>");
            }
        }
        main.append("</ul></div></div>");
        ex.html(layout(ex, "首页", main.toString()));
    }

    private void appendList(StringBuilder main, String heading, List<Record> articles) {
        main.append("<div class=\"cmt_info\"><h3>").append(heading).append("</h3>");
        for (Record article : articles.subList(0, Math.min(4, articles.size()))) {
            main.append("<div class=\"fl\"><a href=\"").append(articleUrl(store, article)).append("\"><img alt=\"")
                    .append(escape(article.get("title"))).append("\" src=\"").append(imageUrl(article.get("image", "/uploads/allimg/none.png")))
                    .append("\"></a><p>").append(escape(article.get("summary"))).append("</p><strong>")
                    .append(article.get("click")).append("</strong><strong>").append(article.get("date"))
                    .append("</strong></div>");
        }
        main.append("</div>");
    }

    /** Any .png/.jpg/.gif path: a solid image in the colour its [image] record gives. */
    void image(SiteExchange ex) throws IOException {
        Record image = store.find("image", "path", ex.path.replaceFirst("^/uploads", ""));
        if (image == null) {
            ex.send(404, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        // Each image record gives a 24x24 block of its one colour, always sent as a PNG labelled
        // image/png, even for .jpg, .jpeg and .gif paths. A site serving stored files would send
        // that file's own bytes and type.
        ex.send(200, "image/png", Png.solid(24, 24, Integer.parseInt(image.get("color").substring(1), 16)));
    }

    /** A new four-digit code in the visitor's session, drawn as a PNG. */
    void captcha(SiteExchange ex) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        ex.session().put("captcha", code);
        ex.send(200, "image/png", Png.digits(code, 4));
    }

    /** member/index_do.php: fmdo=login with dopost=login (sign in) or dopost=exit (sign out). */
    void memberAction(SiteExchange ex) throws IOException {
        String fmdo = ex.param("fmdo");
        String dopost = ex.param("dopost");
        if ("login".equals(fmdo) && "exit".equals(dopost)) {
            ex.login(null, 0);
            ex.html(layout(ex, "提示信息", "<div class=\"msg\">成功退出登录！</div>"));
        } else if ("login".equals(fmdo) && "login".equals(dopost)) {
            Map<String, String> session = ex.session();
            String expected = session.remove("captcha");
            Record member = store.find("member", "userid", ex.param("userid"));
            String message;
            if (expected == null || !expected.equalsIgnoreCase(ex.param("vdcode"))) {
                message = "验证码错误！";
            } else if (member == null) {
                message = "用户名不存在！";
            } else if (!member.get("pwd").equals(ex.param("pwd"))) {
                message = "密码错误！";
            } else {
                String keep = ex.param("keeptime");
                ex.login(member, keep == null || keep.isEmpty() ? -1 : Integer.parseInt(keep));
                ex.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>提示信息</title></head><body>"
                        + "<div class=\"msg\">成功登录，欢迎 " + escape(member.get("uname")) + "</div>"
                        + "<script>if(parent.showloginstatic){parent.showloginstatic();}</script></body></html>");
                return;
            }
            ex.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>提示信息</title></head><body>"
                    + "<div class=\"msg\">" + message + "</div></body></html>");
        } else {
            ex.send(404, "text/html; charset=utf-8", new byte[0]);
        }
    }

    /** The header snippet the pages load to show who is logged in. */
    void loginState(SiteExchange ex) throws IOException {
        ex.html(loginBar(ex));
    }

    /** member/: the member's own page, or the login prompt. */
    void memberHome(SiteExchange ex) throws IOException {
        Record member = ex.member();
        if (member == null) {
            ex.html(layout(ex, "会员中心", "<div id=\"content\"><p>请先登录</p></div>"));
            return;
        }
        String id = String.valueOf(member.id());
        int articles = store.findAll("article", "author", id).size();
        int comments = store.findAll("comment", "member", id).size();
        int favorites = store.findAll("favorite", "member", id).size();
        List<Record> unread = new ArrayList<>();
        for (Record pm : store.findAll("pm", "to", id)) {
            if (!"1".equals(pm.get("read"))) {
                unread.add(pm);
            }
        }
        StringBuilder content = new StringBuilder("<div id=\"content\" class=\"content\"><div class=\"sns-avatar\">");
        // the avatar links to the member's space, <site>/u/<userid>/
        content.append("<div class=\"s120\"><a href=\"").append(SiteServer.BASE).append("/u/")
                .append(member.get("userid")).append("/\"><img src=\"").append(member.get("face")).append("\"></a></div>");
        content.append("<div class=\"av-index\"><ul><li>").append(escape(member.get("uname"))).append("<span>")
                .append(escape(member.get("type"))).append("</span></li>");
        content.append("<li>注册时间：").append(member.get("joined")).append("</li>");
        content.append("<li>财富：金币：").append(member.get("gold")).append(" 个， 积分：").append(member.get("score"))
                .append(" 分。 [金币换奖品]</li><li class=\"msg\">");
        if (!unread.isEmpty()) {
            content.append("<a href=\"").append(SiteServer.BASE).append("/member/pm.php\">您有").append(unread.size())
                    .append("条未读消息，点击查看</a>");
        } else {
            content.append("<a href=\"").append(SiteServer.BASE).append("/member/pm.php\">0</a>")
                    .append("<a href=\"").append(SiteServer.BASE).append("/member/mycomment.php\">").append(comments).append("</a>")
                    .append("<a href=\"").append(SiteServer.BASE).append("/member/mystow.php\">").append(favorites).append("</a>")
                    .append("<a href=\"").append(SiteServer.BASE).append("/member/\">0</a>")
                    .append("<a href=\"").append(SiteServer.BASE).append("/member/content_list.php?channelid=1\">")
                    .append(articles).append("</a>");
        }
        content.append("</li></ul></div></div>");
        content.append("<div class=\"articles\"><a href=\"../member/content_list.php?channelid=1\">更多文章</a></div>");
        content.append("<dl class=\"statistics\"><dt>空间访问</dt><dd>").append(member.get("visits"))
                .append("</dd><dt>文章总数</dt><dd>").append(articles).append("</dd><dt>好友</dt><dd>0</dd>")
                .append("<dt>空间版本</dt><dd>1.0</dd><dt>上限</dt><dd>100M</dd><dt>空间大小</dt><dd>1M</dd></dl></div>");
        ex.html(layout(ex, "会员中心", content.toString()));
    }
}
