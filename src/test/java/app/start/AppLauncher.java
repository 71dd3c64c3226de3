/*
 * Shared helpers for driving the app under Robolectric. They launch the launcher activity, follow
 * the activity it starts, pump the main looper until a condition holds or every HTTP call is done,
 * log a member in through the app's own tasks, and read texts or snackbars from a view tree.
 * Robolectric only records the activities the app starts, so follow reads the next recorded intent
 * and builds the activity itself. logIn depends on captcha, which reads the code stored in the
 * SiteServer session named by the app's session cookie, so the captcha image request has to finish
 * first.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.callback.SimpleCallback;
import app.core.SecureApplication;
import app.http.HttpClient;
import app.member.MemberInfoManager;
import app.member.login.model.LoginResult;
import app.member.login.task.CaptchaDownloadTask;
import app.member.login.task.LoginTask;
import app.request.HttpHelper;
import app.util.text.StringFormatter;

import com.kevin.wenzhangba.SplashFirstActivity;

import okhttp3.Cookie;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.site.SiteServer;

/**
 * Starts the app the way the launcher does (the manifest's MAIN/LAUNCHER activity) and follows the
 * activities it starts; shared by the start command and the tests.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** The launcher activity, created, started and resumed. */
    public static ActivityController<SplashFirstActivity> launch() {
        // The package manager's launch intent gives the activity the same intent the launcher
        // would send.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup runs the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(SplashFirstActivity.class, intent).setup();
    }

    /** The activity the given one started last (by an Intent or a route), created and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from) {
        // Each call takes one recorded start out of the application's shadow; null means none is
        // left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        try {
            // The class is loaded by the name in the intent's component. The cast is unchecked, so
            // a wrong T at the caller shows up there as a ClassCastException.
            Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(type, next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and lets the site's replies arrive) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) {
        // The condition is tested before the clock, so a condition that already holds returns even
        // with a zero timeout.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round advances the main looper's clock by 10 ms, running the posted and delayed
            // tasks due by then. It then sleeps 10 ms in real time so the HTTP client's threads
            // can deliver replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the loop goes on; the deadline still ends
                // it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Runs the main looper until every request the app sent through its client (HttpHelper's) is
     * answered and handled, including the requests those answers send in turn.
     */
    public static void idleUntilAnswered(long timeoutMillis) {
        Dispatcher dispatcher = HttpHelper.getClient().dispatcher();
        // Both counts at zero with an idle looper means no call is left. Because the check
        // repeats, a request sent from a handled reply keeps the wait going.
        idleUntil(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle(), timeoutMillis);
    }

    /**
     * Signs the member in as the login screen does: the captcha image for this session, then the
     * login form through the app's LoginTask; waits until the member is stored and the requests the
     * login goes on to are answered.
     */
    public static void logIn(String user, String password) {
        AtomicReference<String> captchaFile = new AtomicReference<>();
        // The captcha image request comes first so the session and its captcha exist before the
        // code is read. The task reports the saved file's path through onFailure, which this waits
        // on.
        StringFormatter.createRequest("include/vdimgck.php").execute(new CaptchaDownloadTask(new SimpleCallback<String>() {
            @Override
            public void onFailure(String path) {
                captchaFile.set(path);
            }
        }, RuntimeEnvironment.getApplication().getCacheDir().toString(), "code.png"));
        idleUntil(() -> captchaFile.get() != null, 10000);
        // Field names are distinct literals put once, so the identity map holds one entry per
        // field.
        IdentityHashMap<String, String> form = new IdentityHashMap<>();
        form.put("fmdo", "login");
        form.put("dopost", "login");
        form.put("userid", user);
        form.put("pwd", password);
        form.put("keeptime", "15552000");
        // captcha reads the code from the site's session data, so it must follow the finished
        // image request; it is null if no matching session cookie is stored.
        form.put("vdcode", captcha());
        AtomicReference<LoginResult> result = new AtomicReference<>();
        HttpClient.post("member/index_do.php", form).enqueue(new LoginTask(new SimpleCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                result.set(loginResult);
            }
        }));
        idleUntil(() -> result.get() != null, 10000);
        // A refused login fails at once with the site's message, instead of waiting for member
        // info that would not come.
        if (result.get().status != LoginResult.Status.SUCCESS) {
            throw new AssertionError("login refused: " + result.get().message);
        }
        // the login chain goes on to the member page and stores the member
        idleUntil(() -> MemberInfoManager.getInstance().getMemberInfo().getUserName() != null, 10000);
        // Both the stored member's name and isLoggedIn must hold before the remaining requests are
        // awaited.
        if (!MemberInfoManager.getInstance().isLoggedIn()) {
            throw new AssertionError("not logged in");
        }
        // Waits for the further requests the login chain sent, so a test starts with the client
        // idle.
        idleUntilAnswered(10000);
    }

    /** The code the site drew on the captcha of this app's session (null before one is drawn). */
    public static String captcha() {
        SiteServer site = SiteServer.get();
        // The cookie jar is asked for the cookies it would send to the loopback address; a
        // PHPSESSID value is the key into the site's sessions map.
        for (Cookie cookie : SecureApplication.cookieAdapter.loadForRequest(HttpUrl.get("http://127.0.0.1/"))) {
            // A session cookie the site does not know is skipped, so null comes back when no
            // captcha session exists.
            if (cookie.name().equals("PHPSESSID") && site.sessions.containsKey(cookie.value())) {
                return site.sessions.get(cookie.value()).get("captcha");
            }
        }
        return null;
    }

    /** Lets the main looper run the tasks due in the next period (animations, delayed posts). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the text views in the tree, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // A TextView's text is taken as is, and groups are walked child by child in index order,
        // which gives depth-first order.
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The messages of the snackbars shown in the tree. */
    public static List<String> snackbars(View view) {
        List<String> texts = new ArrayList<>();
        // A view with the snackbar_text id is cast to TextView, and its children are still
        // searched below.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(snackbars(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The activity's window as a PNG file. */
    public static File savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the window must already be laid out;
        // a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Missing parent directories are created first, and an existing file at the path is
        // overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
