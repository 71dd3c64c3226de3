/*
 * Stand-in site: the member pages besides login (SitePages): registration (member/reg_new.php)
 * and the password reset (member/resetpassword_wenzhang.php). Replies are DedeCMS message pages
 * (ShowMsg: the message is the third document.write). A registration adds a [member] record and logs it
 * in; a reset gives the member a new password and "mails" it, as a [mail] record (to, subject, text).
 */
package stubs.site.pages;

import java.io.IOException;
import java.util.Random;

import stubs.site.SiteExchange;
import stubs.site.SitePages;
import stubs.site.SiteServer;
import stubs.site.SiteStore;
import stubs.site.SiteStore.Record;

public final class MemberPages implements SiteServer.Pages {
    /** DedeCMS's avatar for a member who has not uploaded one. */
    static final String DEFAULT_FACE = "/member/templets/images/dfboy.png";
    /** Minutes before a member may ask for another reset. */
    static final int RESET_WAIT_MINUTES = 10;

    private final Random random = new Random();
    private SiteStore store;

    @Override
    public void register(SiteServer site) {
        store = site.store;
        site.page("/member/reg_new.php", this::registerPage);
        site.page("/member/resetpassword_wenzhang.php", this::resetPassword);
    }

    /** GET: the form (hidden dopost/step/mtype/regtype first); POST: checks it and adds the member. */
    void registerPage(SiteExchange ex) throws IOException {
        if (!"POST".equals(ex.method)) {
            ex.html(SitePages.layout(ex, "注册新会员", "<div id=\"content\"><form action=\"reg_new.php\" method=\"post\">"
                    + "<input type=\"hidden\" name=\"dopost\" value=\"regbase\" />"
                    + "<input type=\"hidden\" name=\"step\" value=\"1\" />"
                    + "<input type=\"hidden\" name=\"mtype\" value=\"个人\" />"
                    + "<input type=\"hidden\" name=\"regtype\" value=\"member\" />"
                    + "<input type=\"text\" name=\"userid\" /><input type=\"password\" name=\"userpwd\" />"
                    + "<input type=\"password\" name=\"userpwdok\" /><input type=\"text\" name=\"email\" />"
                    + "<input type=\"text\" name=\"vdcode\" /><img src=\"../include/vdimgck.php\" />"
                    + "<input type=\"checkbox\" name=\"agree\" /><button type=\"submit\">注册</button></form></div>"));
            return;
        }
        String expected = ex.session().remove("captcha");
        String userid = ex.param("userid");
        String pwd = ex.param("userpwd");
        String email = ex.param("email");
        String message;
        if (!"regbase".equals(ex.param("dopost")) || !"1".equals(ex.param("step"))) {
            message = "访问异常，请从注册页面提交！";
        } else if (expected == null || !expected.equalsIgnoreCase(ex.param("vdcode"))) {
            message = "验证码错误！";
        } else if (isBlank(userid) || isBlank(pwd) || isBlank(email)) {
            message = "用户名、密码和Email都不能为空！";
        } else if (!pwd.equals(ex.param("userpwdok"))) {
            message = "两次输入的密码不一致！";
        } else if (store.find("member", "userid", userid) != null) {
            message = "你指定的用户名 " + userid + " 用户名已经存在，请使用别的用户名！";
        } else if (store.find("member", "email", email) != null) {
            message = "你使用的Email已经被另一帐号注册，请使用其它Email！";
        } else {
            // The join day is a fixed value here, where DedeCMS records the time of registration,
            // and the password is kept as typed, where DedeCMS stores its MD5 hash.
            Record member = store.add(new Record("member").set("userid", userid).set("pwd", pwd).set("uname", userid)
                    .set("type", "普通会员").set("face", DEFAULT_FACE).set("joined", "2020-12-01").set("gold", "0")
                    .set("score", "0").set("visits", "0").set("email", email));
            ex.login(member, -1);
            message = "注册成功，欢迎您成为本站会员：" + userid;
        }
        ex.html(showMsg(message));
    }

    /** dopost=getpwd: userid and mail must belong to one member; the new password goes to that mail. */
    void resetPassword(SiteExchange ex) throws IOException {
        String expected = ex.session().remove("captcha");
        Record member = store.find("member", "userid", ex.param("userid"));
        String message;
        if (!"getpwd".equals(ex.param("dopost"))) {
            message = "访问异常！";
        } else if (expected == null || !expected.equalsIgnoreCase(ex.param("vdcode"))) {
            message = "对不起，验证码输入错误！";
        } else if (member == null || !member.get("email", "").equalsIgnoreCase(ex.param("mail"))) {
            message = "对不起，用户ID输入错误！";
        } else if (member.get("resettime") != null
                && System.currentTimeMillis() - Long.parseLong(member.get("resettime")) < RESET_WAIT_MINUTES * 60000L) {
            message = "对不起，请" + RESET_WAIT_MINUTES + "分钟后再重新申请！";
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            member.set("pwd", code).set("resettime", String.valueOf(System.currentTimeMillis()));
            store.add(new Record("mail").set("to", member.get("email")).set("subject", "找回密码")
                    .set("text", member.get("userid") + "，您的新密码是：" + code));
            message = "验证码已经发送到您的邮箱 " + member.get("email") + "，请用邮件里的新密码登录！";
        }
        ex.html(showMsg(message));
    }

    /** DedeCMS's message page: the message is written by the third document.write. */
    static String showMsg(String message) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>提示信息</title></head><body><script>\n"
                + "document.write(\"<div class='msgbox'>\");\n"
                + "document.write(\"<div class='title'>提示信息！</div><div class='content'>\");\n"
                + "document.write(\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\");"
                + "document.write(\"</div></div>\");\n</script></body></html>";
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
