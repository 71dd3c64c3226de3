/*
 * Stand-in site (tests and the start command only): a member posts an article, member/article_add.php.
 * GET gives the form the app's ArticleFormParser reads: the category <select> built from the store,
 * the hidden dopost/channelid and two dede_addonfields/dede_fieldshash pairs, the session's title
 * field (title_<token>), homepage and the body <textarea>. The site's rules refuse a member whose
 * email is not verified and one past the daily quota of its member type ([postquota] in
 * data/post.txt). POST checks the form and stores the article by the member in the chosen category
 * (a sub-category's article keeps its parent in category=), answering with an alert(); the other
 * areas' pages are registered again, so the new article has its pages.
 */
package stubs.site.pages;

import org.jsoup.Jsoup;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class PostPages implements SiteServer.Pages {
    /** The same texts the app's parsers look for (kept in the escaped form they have there). */
    static final String EMAIL_NOT_VERIFIED = "\u60a8\u5c1a\u672a\u8fdb\u884c\u90ae\u4ef6\u771f\u5b9e\u6027\u9a8c\u8bc1";
    static final String QUOTA_USED = "\u5bf9\u4e0d\u8d77\uff0c\u60a8\u6240\u5728\u4f1a\u5458\u7ec4[]\u4eca\u65e5\u53ef\u6295\u7a3f";
    static final String HASH_MISMATCH = "\u6570\u636e\u6821\u9a8c\u4e0d\u5bf9\uff0c\u7a0b\u5e8f\u8fd4\u56de";
    static final String POSTED = "\u6587\u7ae0\u53d1\u5e03\u6210\u529f";
    private static final String ADDON_FIELDS = "body,htmltext";
    private static final String SECRET = "stand-in-cookie-encode";

    private SiteServer site;
    private SiteStore store;

    @Override
    public void register(SiteServer site) {
        this.site = site;
        store = site.store;
        site.page("/member/article_add.php", this::articleAdd);
    }

    void articleAdd(SiteExchange ex) throws IOException {
        Record member = ex.member();
        if (member == null) {
            ex.redirect(SiteServer.BASE + "/member/login.php");
            return;
        }
        String refusal = refusal(member);
        if (refusal != null) {
            ex.html(refusal);
        } else if ("POST".equals(ex.method)) {
            ex.html(alert(save(ex, member)));
        } else {
            ex.html(SitePages.layout(ex, "发表文章", form(ex, member)));
        }
    }

    /** The page of the first rule that keeps this member from posting, or null. */
    private String refusal(Record member) {
        if ("0".equals(member.get("emailchecked"))) {
            return "<script>document.write(\"<div class='tip'>\");document.write(\"<b>提示</b>\");"
                    + "document.write(\"" + EMAIL_NOT_VERIFIED + "，不能投稿！</br>请到会员中心验证邮箱。\");</script>";
        }
        int quota = quota(member.get("type"));
        int today = 0;
        for (Record article : store.findAll("article", "author", String.valueOf(member.id()))) {
            if (LocalDate.now().toString().equals(article.get("date"))) {
                today++;
            }
        }
        if (today >= quota) {
            return "<script>alert(\"" + QUOTA_USED + quota + "篇，您今天已投" + today + "篇！\");</script>";
        }
        return null;
    }

    private int quota(String memberType) {
        Record rule = store.find("postquota", "type", memberType);
        return rule != null ? rule.getInt("daily") : Integer.MAX_VALUE;
    }

    private String form(SiteExchange ex, Record member) {
        String titleField = "title_" + UUID.randomUUID().toString().substring(0, 8);
        ex.session().put("titleField", titleField);
        StringBuilder form = new StringBuilder("<form action=\"article_add.php\" method=\"post\">")
                .append("<input type=\"hidden\" name=\"dopost\" value=\"save\"/>")
                .append("<input type=\"hidden\" name=\"channelid\" value=\"1\"/>")
                .append("<input type=\"hidden\" name=\"title\" value=\"\"/>")
                .append("<p>标题：<input type=\"text\" name=\"").append(titleField).append("\" value=\"\"/></p>")
                .append("<p>栏目：<select name=\"typeid\"><option value=\"0\">请选择栏目...</option>");
        for (Record category : store.all("category")) {
            form.append("<option value=\"").append(category.id()).append("\">").append(SitePages.escape(category.get("name"))).append("</option>");
            for (Record sub : store.findAll("subcategory", "parent", String.valueOf(category.id()))) {
                form.append("<option value=\"").append(sub.id()).append("\">").append(SitePages.escape(sub.get("name"))).append("</option>");
            }
        }
        form.append("</select></p>")
                .append("<p>主页：<input type=\"text\" name=\"homepage\" value=\"").append(SiteServer.BASE).append("/u/")
                .append(SitePages.escape(member.get("userid"))).append("/\"/></p>");
        for (int i = 0; i < 2; i++) {
            form.append("<input type=\"hidden\" name=\"dede_addonfields\" value=\"").append(ADDON_FIELDS).append("\"/>")
                    .append("<input type=\"hidden\" name=\"dede_fieldshash\" value=\"").append(hash(ADDON_FIELDS)).append("\"/>");
        }
        return form.append("<textarea name=\"body\"></textarea><button type=\"submit\">提交</button></form>").toString();
    }

    /** Stores the posted article and gives the alert's message, or the message of the first fault. */
    private String save(SiteExchange ex, Record member) {
        Map<String, String> form = ex.form;
        if (!hash(String.valueOf(form.get("dede_addonfields"))).equals(form.get("dede_fieldshash"))) {
            return HASH_MISMATCH;
        }
        String titleField = ex.session().get("titleField");
        String title = titleField == null ? null : form.get(titleField);
        if (title == null || title.trim().isEmpty()) {
            return "标题不能为空！";
        }
        String typeId = String.valueOf(form.get("typeid"));
        Record category = store.find("category", "id", typeId);
        Record sub = category == null ? store.find("subcategory", "id", typeId) : null;
        if (category == null && sub == null) {
            return "请选择文章所属的栏目！";
        }
        List<String> lines = lines(form.get("body"));
        if (lines.isEmpty()) {
            return "文章内容不能为空！";
        }
        Record article = new Record("article").set("category", sub != null ? sub.get("parent") : typeId)
                .set("title", title.trim()).set("author", String.valueOf(member.id()))
                .set("date", LocalDate.now().toString()).set("click", "0").set("summary", lines.get(0))
                .set("page", String.join("\n", lines));
        if (sub != null) {
            article.set("sub", typeId);
        }
        if ("1".equals(form.get("yuanchuang"))) {
            article.set("source", "原创");
        } else {
            article.set("writer", form.get("writer")).set("source", form.get("source"));
        }
        store.add(article);
        site.registerAreaPages();
        return POSTED + "！";
    }

    /** The posted html as the store keeps article text: one line per paragraph, list item or break. */
    static List<String> lines(String html) {
        List<String> lines = new ArrayList<>();
        if (html != null) {
            String marked = html.replaceAll("(?i)<br\\s*/?>|</?(p|div|li|ol|ul|h[1-6])(\\s[^>]*)?>", "\n");
            for (String line : Jsoup.parse(marked).wholeText().split("\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }

    private static String alert(String message) {
        return "<script>alert(\"" + message + "\");</script>";
    }

    /**
     * The key appended before hashing is a fixed constant here, where DedeCMS appends the site's
     * configured cookie-encode setting, so a form hash only matches one made by this stub.
     */
    private static String hash(String addonFields) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((addonFields + SECRET).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
