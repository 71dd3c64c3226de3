/*
 * Tests the app's network layer directly, without starting any activity. It covers login through
 * HttpClient and LoginTask, member info delivered to a registered MemberChangeListener, cookies
 * surviving a second Application.onCreate, errors reaching SimpleCallback.onError, and image
 * loading that carries the session cookie. Every request is enqueued asynchronously, so each step
 * blocks in await, which pumps the main looper until an AtomicReference set by a callback is
 * non-null. The listener that login registers under the key "test" fills memberInfo, and the After
 * method removes that listener again.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;

import app.callback.SimpleCallback;
import app.member.MemberInfoManager;
import app.member.event.MemberChangeListener;
import app.member.login.model.LoginResult;
import app.member.login.task.CaptchaDownloadTask;
import app.member.login.task.LoadLoginStateTask;
import app.member.login.task.LoginTask;
import app.member.login.task.MemberInfoTask;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.start.AppLauncher;
import app.util.text.StringFormatter;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

import stubs.site.SiteServer;

/**
 * The shared network core against the stand-in site: requests through HttpClient, results and
 * errors reaching the callers, the site's cookies kept across requests and restarts, and images.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreNetworkTest {
    /**
     * A single SiteServer instance serves all tests; the failing and down flags set on it are seen
     * by every later request.
     */
    private final SiteServer site = SiteServer.get();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The listener writes this reference while await polls it on the test thread.
     */
    private final AtomicReference<MemberInfoBean> memberInfo = new AtomicReference<>();

    @After
    public void forgetListener() {
        MemberInfoManager.Companion.getInstance().unregister("test");
    }

    @Test
    public void loginSessionAndMemberInfoReachTheCallerAndSurviveRestart() {
        LoginResult result = login();
        assertEquals(LoginResult.Status.SUCCESS, result.status);
        // The success chain (login state → member page → MemberInfoTask) ends at the listener.
        await(() -> memberInfo.get() != null);
        assertEquals("读者甲", memberInfo.get().getUserName());
        assertEquals("12", memberInfo.get().getGoldNumber());
        assertEquals("https://img.wenzhangba.com/userup/1/face.png", memberInfo.get().getUserImageLink());

        // A new process: the cookie jar is read back from storage.
        memberInfo.set(null);
        // Calling onCreate again on the same Application re-runs its start-up, so the cookie jar
        // is read back from storage. The login state is then checked without logging in again.
        app.onCreate();
        assertTrue(MemberInfoManager.Companion.getInstance().isLoggedIn());
        // A plain GET of the member page through MemberInfoTask must make the listener fire again
        // with the same name, using only the restored cookies.
        HttpClient.get("member/").enqueue(new MemberInfoTask());
        await(() -> memberInfo.get() != null);
        assertEquals("读者甲", memberInfo.get().getUserName());
    }

    @Test
    public void wrongCaptchaAndSiteErrorsReachTheErrorPath() {
        AtomicReference<LoginResult> result = new AtomicReference<>();
        // A fixed code is sent in place of the session's captcha; the expected outcome is a
        // CODE_ERROR result.
        IdentityHashMap<String, String> form = loginForm("0000x");
        // Only onSuccess is overridden: a wrong captcha still arrives as a LoginResult, and its
        // status carries the refusal.
        HttpClient.post("member/index_do.php", form).enqueue(new LoginTask(new SimpleCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                result.set(loginResult);
            }
        }));
        await(() -> result.get() != null);
        assertEquals(LoginResult.Status.CODE_ERROR, result.get().status);

        // With failing on, the exception carries the HTTP status 500 in httpCode. With down on,
        // the failure is of another kind and the exception's code field is checked instead.
        site.failing = true;
        assertEquals(500, loadLoginStateError().httpCode);
        site.failing = false;
        site.down = true;
        assertEquals(4006, loadLoginStateError().code);
    }

    @Test
    public void siteImageLoadsThroughGlideWithTheSiteCookie() {
        login();
        // Counting the log before the load lets the search below look only at requests sent after
        // login.
        int before = site.requests.size();
        ImageView imageView = new ImageView(app);
        // The view is given a 48 by 48 size, since Glide waits for a non-zero target size before
        // it loads.
        imageView.layout(0, 0, 48, 48);
        HttpClient.loadImage(imageView, "https://img.wenzhangba.com/userup/1/face.png");
        await(() -> imageView.getDrawable() != null);
        String request = site.requests.subList(before, site.requests.size()).stream()
                .filter(r -> r.startsWith("GET img.wenzhangba.com/userup/1/face.png"))
                .findFirst().orElse("");
        // The session cookie set at login, including DedeUserID, must go out with the image
        // request. On failure the assertion message shows the whole request line, or an empty
        // string if the fetch was never logged.
        assertTrue(request, request.contains("DedeUserID=1"));
    }

    /**
     * Sends the login-state request and returns the RequestException passed to onError. It blocks
     * until one arrives, so it times out if the request succeeds.
     */
    private RequestException loadLoginStateError() {
        AtomicReference<RequestException> error = new AtomicReference<>();
        HttpClient.get("member/ajax_loginsta.php").enqueue(new LoadLoginStateTask(new SimpleCallback<String>() {
            @Override
            public void onError(BaseRequest request, RequestException e) {
                error.set(e);
            }
        }));
        await(() -> error.get() != null);
        return error.get();
    }

    /** Signs in as the stored member "reader" the way the login screen does, reading the captcha from the site. */
    private LoginResult login() {
        // The listener is registered before the login, so the member info that follows a
        // successful login is caught.
        MemberInfoManager.Companion.getInstance().register("test", new MemberChangeListener() {
            @Override
            public void onMemberChanged(MemberInfoBean bean) {
                memberInfo.set(bean);
            }

            @Override
            public void onMemberCleared() {
            }
        });
        AtomicReference<String> captchaFile = new AtomicReference<>();
        // The captcha request goes out first so the session has a code. The task hands the saved
        // file's path to onFailure, which is the callback this test listens on.
        StringFormatter.createRequest("include/vdimgck.php").execute(new CaptchaDownloadTask(new SimpleCallback<String>() {
            @Override
            public void onFailure(String path) {
                captchaFile.set(path);
            }
        }, app.getCacheDir().toString(), "tmp.png"));
        await(() -> captchaFile.get() != null);
        // A non-empty file shows the image was downloaded and written into the cache directory.
        assertTrue(new File(captchaFile.get()).length() > 0);
        // The code is read from the site's session data for the app's session cookie, not from the
        // image.
        String captcha = AppLauncher.captcha();
        assertNotNull(captcha);
        AtomicReference<LoginResult> result = new AtomicReference<>();
        HttpClient.post("member/index_do.php", loginForm(captcha))
                .enqueue(new LoginTask(new SimpleCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        result.set(loginResult);
                    }
                }));
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Builds the form the login screen posts. Each field name is a distinct literal put once, so
     * the identity keys act like ordinary keys here.
     */
    private static IdentityHashMap<String, String> loginForm(String captcha) {
        IdentityHashMap<String, String> form = new IdentityHashMap<>();
        form.put("fmdo", "login");
        form.put("dopost", "login");
        form.put("userid", "reader");
        form.put("pwd", "secret1");
        form.put("keeptime", "15552000");
        form.put("vdcode", captcha);
        return form;
    }

    /**
     * Polls the condition, idling the main looper and sleeping 10 ms between tries so background
     * replies can post their callbacks. It fails with "timed out" once 10 seconds have passed.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
