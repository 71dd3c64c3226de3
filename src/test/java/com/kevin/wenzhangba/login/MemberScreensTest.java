package com.kevin.wenzhangba.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import app.member.MemberInfoManager;
import app.mine.fragment.MineFragment;
import app.register.captcha.CaptchaViewModel;
import app.start.AppLauncher;

import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.SplashFirstActivity;
import com.kevin.wenzhangba.article.MyArticleActivity;
import com.kevin.wenzhangba.collection.CollectionActivity;
import com.kevin.wenzhangba.forget.BizForgetActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.kevin.wenzhangba.registe.BizRegActivity;
import com.kevin.wenzhangba.root.RootActivity;
import com.kevin.wenzhangba.set.SetActivity;
import com.wenzhangba.R;

import okhttp3.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.site.SiteServer;
import stubs.site.SiteStore;

/**
 * The member screens from the app's start: a protected screen asks for the login (captcha from the
 * site), the site's answers to wrong and right logins, the screen asked for after logging in, the
 * member on the Mine tab and the login kept across a restart; registering in the app and logging in
 * with the new account after logging out in Settings; a password reset and logging in with the mailed password.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {
    private final SiteServer site = SiteServer.get();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void protectedScreenAsksForLoginThenOpensAndTheLoginSurvivesARestart() {
        RootActivity root = startApp();
        MineFragment mine = openMineTab(root);
        assertEquals("未登录", nickname(mine));
        BizLoginActivity login = openLogin(root, mine).get();

        // A refused login shows the site's answer and a new captcha (the site forgets the old one).
        submit(login, "reader", "wrong", AppLauncher.captcha());
        assertEquals("密码错误!!!", dialogMessage());
        AppLauncher.idleUntil(() -> AppLauncher.captcha() != null, 5000);
        submit(login, "reader", "secret1", "x" + AppLauncher.captcha());
        assertEquals("验证码错误!!!", dialogMessage());
        AppLauncher.idleUntil(() -> AppLauncher.captcha() != null, 5000);

        logIn(login, "reader", "secret1");
        assertEquals(CollectionActivity.class.getName(), peekNextActivity().getComponent().getClassName());
        AppLauncher.idleUntil(() -> "读者甲".equals(nickname(mine)), 5000);
        AppLauncher.idleUntilAnswered(5000); // the member page asked for below is the new process's own

        // A new process: the app starts again from the stored login state and cookies, and the
        // site still knows the member when the root page checks the login.
        app.onCreate();
        int before = site.requests.size();
        MineFragment again = openMineTab(startApp());
        AppLauncher.idleUntil(() -> served(before, "/member/ | Cookie:", "DedeUserID=1"), 5000);
        AppLauncher.idleFor(500);
        assertTrue(MemberInfoManager.Companion.getInstance().isLoggedIn());
        assertEquals("读者甲", nickname(again));
    }

    @Test
    public void myArticlesAskedForLoggedOutListTheMembersArticlesOnceLoggedIn() {
        RootActivity root = startApp();
        BizLoginActivity login = openLogin(root, openMineTab(root), R.id.bizMineArticleLayout).get();
        logIn(login, "writer", "secret2");
        MyArticleActivity mine = this.<MyArticleActivity>nextActivity(login).get();
        String writer = String.valueOf(site.store.find("member", "userid", "writer").id());
        AppLauncher.idleUntil(() -> mine.articles.size() == site.store.findAll("article", "author", writer).size(), 10000);
        // the list shows them: rows below its refresh header once it is laid out
        AppLauncher.idleFor(100);
        assertTrue(((android.view.ViewGroup) mine.findViewById(R.id.bizUserArticleList)).getChildCount() > 1);
    }

    @Test
    public void aNewAccountRegisteredInTheAppLogsOutInSettingsAndLogsInAgain() {
        RootActivity root = startApp();
        MineFragment mine = openMineTab(root);
        ActivityController<BizLoginActivity> loginScreen = openLogin(root, mine);
        loginScreen.get().binding.registerText.performClick();
        BizRegActivity reg = this.<BizRegActivity>nextActivity(loginScreen.pause().stop().get()).get();
        awaitCaptcha(reg.binding.verificationCodeEdit);
        AppLauncher.idleUntil(() -> reg.obtainViewModel(CaptchaViewModel.class).form != null, 5000);

        // While the site fails, a new captcha is asked for once and retried three times, no more.
        site.failing = true;
        int before = site.requests.size();
        reg.binding.verificationCodeEdit.rightTextView.performClick();
        AppLauncher.idleUntil(() -> countServed(before, "/include/vdimgck.php") >= 4, 5000);
        // each retry is sent from the failure before it; once all are answered, none follows
        AppLauncher.idleUntilAnswered(5000);
        assertEquals(4, countServed(before, "/include/vdimgck.php"));
        site.failing = false;
        reg.binding.verificationCodeEdit.rightTextView.performClick();
        AppLauncher.idleUntil(() -> AppLauncher.captcha() != null, 5000);

        String firstCaptcha = AppLauncher.captcha();
        register(reg, "x" + firstCaptcha);
        assertEquals("验证码错误！", dialogMessage());
        AppLauncher.idleUntil(() -> AppLauncher.captcha() != null && !firstCaptcha.equals(AppLauncher.captcha()), 5000);
        AppLauncher.idleUntilAnswered(5000);
        register(reg, AppLauncher.captcha());
        assertTrue(dialogMessage().startsWith("注册成功"));
        AppLauncher.idleUntil(() -> reg.isFinishing() && loginScreen.get().isFinishing(), 5000);
        AppLauncher.idleUntil(() -> "newbie".equals(nickname(mine)), 5000);

        // Logging out in Settings returns the app to logged out; then the new account logs in.
        mine.onClick(mine.findCachedView(R.id.bizMineSetLayout));
        SetActivity set = this.<SetActivity>nextActivity(root).get();
        set.findViewById(R.id.bizSetItemExitTxt).performClick();
        assertEquals("是否退出登录!!!", dialogMessage());
        AppLauncher.idleUntil(() -> "未登录".equals(nickname(mine)), 5000);
        assertFalse(MemberInfoManager.Companion.getInstance().isLoggedIn());
        logIn(openLogin(root, mine).get(), "newbie", "pass1234");
        AppLauncher.idleUntil(() -> "newbie".equals(nickname(mine)), 5000);
    }

    @Test
    public void aPasswordResetInTheAppLetsTheMemberLogInWithTheNewPassword() {
        RootActivity root = startApp();
        MineFragment mine = openMineTab(root);
        ActivityController<BizLoginActivity> loginScreen = openLogin(root, mine);
        loginScreen.get().binding.forgetText.performClick();
        BizForgetActivity forget = this.<BizForgetActivity>nextActivity(loginScreen.pause().stop().get()).get();
        awaitCaptcha(forget.binding.verificationCodeEdit);

        resetPassword(forget, "other@mail.example");
        assertEquals("用户名或邮箱有误", dialogMessage());
        assertFalse(forget.isFinishing());
        // The site forgot the used captcha; a tap on it brings a new one.
        forget.binding.verificationCodeEdit.rightTextView.performClick();
        AppLauncher.idleUntil(() -> AppLauncher.captcha() != null, 5000);
        resetPassword(forget, "forgetful@mail.example");
        assertTrue(dialogMessage().startsWith("验证码已经发送到"));
        AppLauncher.idleUntil(forget::isFinishing, 5000);

        // The new password comes by mail; back on the login screen it logs the member in.
        List<SiteStore.Record> mails = site.store.findAll("mail", "to", "forgetful@mail.example");
        String text = mails.get(mails.size() - 1).get("text");
        String newPassword = text.substring(text.indexOf('：') + 1);
        BizLoginActivity login = loginScreen.restart().start().resume().get();
        AppLauncher.idleFor(300);
        drawUntil(login, () -> AppLauncher.captcha() != null && login.binding.rootMotionLayout.getProgress() == 1f);
        logIn(login, "forgetful", newPassword);
        AppLauncher.idleUntil(() -> "健忘的人".equals(nickname(mine)), 5000);
    }

    private RootActivity startApp() {
        ActivityController<SplashFirstActivity> splash = AppLauncher.launch();
        AppLauncher.idleUntil(() -> splash.get().isFinishing(), 5000);
        RootActivity root = AppLauncher.<RootActivity>follow(splash.get()).get();
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        AppLauncher.idleUntil(() -> bar.container.getChildCount() == 4, 10000);
        return root;
    }

    private static MineFragment openMineTab(RootActivity root) {
        BottomBar bar = root.findViewById(R.id.bizRootBottomBar);
        bar.items.get(3).performClick();
        AppLauncher.idleFor(300);
        // What the root page started before (its storage permission request) is not looked at.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return (MineFragment) root.getFragments().get(3);
    }

    private static String nickname(MineFragment mine) {
        return ((TextView) mine.findCachedView(R.id.bizMainMineHeaderNickTxt)).getText().toString();
    }

    /** A protected screen asked for from the Mine tab opens the login screen; its captcha shows and the page fades in. */
    private ActivityController<BizLoginActivity> openLogin(RootActivity root, MineFragment mine) {
        return openLogin(root, mine, R.id.bizMineCollectionArticleLayout);
    }

    private ActivityController<BizLoginActivity> openLogin(RootActivity root, MineFragment mine, int row) {
        mine.onClick(mine.findCachedView(row));
        ActivityController<BizLoginActivity> controller = nextActivity(root);
        BizLoginActivity login = controller.get();
        View page = (View) login.binding.rootMotionLayout.getParent().getParent();
        drawUntil(login, () -> page.getAlpha() == 1f);
        awaitCaptcha(login.binding.verificationCodeEdit);
        return controller;
    }

    /** Logs in with the site's current captcha; the login screen goes back and closes. */
    private void logIn(BizLoginActivity login, String user, String password) {
        Dialog before = ShadowDialog.getLatestDialog();
        submit(login, user, password, AppLauncher.captcha());
        if (ShadowDialog.getLatestDialog() != before) {
            fail("login refused: " + dialogMessage());
        }
        drawUntil(login, login::isFinishing);
        assertTrue(MemberInfoManager.Companion.getInstance().isLoggedIn());
    }

    private static void register(BizRegActivity reg, String code) {
        reg.binding.userNameEdit.setText("newbie");
        reg.binding.passwordEdit.setText("pass1234");
        reg.binding.passwordConfirmEdit.setText("pass1234");
        reg.binding.emailEdit.setText("newbie@mail.example");
        reg.binding.verificationCodeEdit.setText(code);
        clickAndAwaitDialog(reg.binding.registerButton);
    }

    private void resetPassword(BizForgetActivity forget, String email) {
        forget.binding.userNameEdit.setText("forgetful");
        forget.binding.emailEdit.setText(email);
        forget.binding.verificationCodeEdit.setText(AppLauncher.captcha());
        clickAndAwaitDialog(forget.binding.forgetButton);
    }

    private static void clickAndAwaitDialog(View button) {
        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != before, 5000);
    }

    /** Waits for the activity started next (by a route, possibly from ARouter's interceptor thread). */
    private <T extends Activity> ActivityController<T> nextActivity(Activity from) {
        peekNextActivity();
        return AppLauncher.follow(from);
    }

    private Intent peekNextActivity() {
        AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        return shadowOf(app).peekNextStartedActivity();
    }

    private static void awaitCaptcha(LoginRegEditView codeEdit) {
        AppLauncher.idleUntil(() -> codeEdit.rightTextView.getBackground() instanceof BitmapDrawable, 5000);
        assertEquals(TextView.VISIBLE, codeEdit.rightTextView.getVisibility());
    }

    /**
     * Runs the main looper, drawing the screen as a device does each frame, until the condition holds.
     * MotionLayout moves on by the real clock when it is drawn, and tells its listeners nothing of a
     * transition whose first two frames lie further apart than the transition lasts; so the frames
     * are drawn from the screen's first one on and while the answer that starts a transition is awaited.
     */
    private static void drawUntil(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        AppLauncher.idleUntil(() -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        }, 5000);
    }

    private int countServed(int from, String part) {
        synchronized (site.requests) {
            return (int) site.requests.subList(from, site.requests.size()).stream().filter(r -> r.contains(part)).count();
        }
    }

    /** Whether the site has served, since request number from, a request whose log line holds all parts. */
    private boolean served(int from, String... parts) {
        synchronized (site.requests) {
            for (String request : site.requests.subList(from, site.requests.size())) {
                if (Arrays.stream(parts).allMatch(request::contains)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void submit(BizLoginActivity login, String user, String password, String code) {
        login.binding.userNameEdit.setText(user);
        login.binding.passwordEdit.setText(password);
        login.binding.verificationCodeEdit.setText(code);
        Dialog before = ShadowDialog.getLatestDialog();
        login.binding.loginButton.performClick();
        drawUntil(login, () -> ShadowDialog.getLatestDialog() != before || login.isFinishing()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The message of the dialog shown last, which is then closed. */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String message = ((TextView) dialog.findViewById(R.id.lib_dialog_sample_message)).getText().toString();
        dialog.findViewById(R.id.lib_dialog_sample_btn_ok).performClick();
        AppLauncher.idleFor(100);
        return message;
    }
}
