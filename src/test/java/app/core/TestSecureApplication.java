/*
 * Runs the real application start under Robolectric after resetting what would otherwise carry
 * over from earlier tests in the same JVM. onCreate first clears the SiteServer's flags and points
 * HTTP at it. It then empties the Glide, database, EventBus and SnackbarManager singletons and
 * writes ARouter's route cache, all before super.onCreate starts the app. Afterwards it points
 * ARouter's kept context and handler at this application. Any reflective step that fails stops the
 * start with IllegalStateException.
 */
package app.core;

import android.content.pm.PackageInfo;

import app.request.HttpHelper;

import com.bumptech.glide.Glide;
import com.kevin.biz.roomdata.FactoryData;

import stubs.site.SiteServer;

/**
 * The application under Robolectric (picked by name for app.core.SecureApplication). Each test
 * starts like a new process: the stand-in site is this device's network (HttpHelper.clientBuilder,
 * the host's part), and the per-process singletons start empty.
 */
public class TestSecureApplication extends SecureApplication {

    @Override
    public void onCreate() {
        SiteServer site = SiteServer.get();
        // A down or failing server left by an earlier test would otherwise fail this test's loads.
        site.down = false;
        site.failing = false;
        // Dropped so that no client made before this test's builder is kept.
        HttpHelper.client = null;
        HttpHelper.clientBuilder = site.clientBuilder();
        // a new Glide for this process; the old one is left running (not torn down) for the
        // screens of earlier tests that the main looper may still lay out
        clearStatic(Glide.class.getName(), "glide");
        // Cleared so that the database singleton of an earlier test is not reused.
        FactoryData.instance = null;
        // EventBus.getDefault() is per process; the screens of earlier tests (never destroyed)
        // would otherwise still receive this test's events
        clearStatic(org.greenrobot.eventbus.EventBus.class.getName(), "defaultInstance");
        // Material's SnackbarManager is per process; a snackbar of an earlier test (its timeout
        // dropped with that test's looper) would otherwise stay the current one and hold back this
        // test's
        clearStatic("com.google.android.material.snackbar.SnackbarManager", "snackbarManager");
        // ARouter: the route list is handed over here, before super.onCreate() calls ARouter.init.
        seedRouteList();
        super.onCreate();
        // Runs after super.onCreate, once ARouter.init has run, so the values set here are the
        // ones that remain.
        rebindRouter();
    }

    /** Empties a library's per-process singleton, so this test's process starts without it. */
    private static void clearStatic(String className, String fieldName) {
        try {
            java.lang.reflect.Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            // The field is static, so null is passed as the receiver.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing class or field stops the start with that class name, instead of leaving
            // the singleton shared.
            throw new IllegalStateException(className, e);
        }
    }

    /**
     * ARouter keeps the application and main-thread handler of its first init in the process; a
     * route started without a context (LoginInterceptor's) must reach this test's application.
     */
    private void rebindRouter() {
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
            context.setAccessible(true);
            handler.setAccessible(true);
            context.set(null, this);
            // A fresh handler that posts to this test's main looper.
            handler.set(null, new android.os.Handler(android.os.Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter", e);
        }
    }

    /**
     * On a device ARouter finds its generated route tables in the APK's dex; here they are the
     * classes of its routes package on the class path, handed over through ARouter's own cache.
     */
    private void seedRouteList() {
        try {
            java.util.Set<String> routeClasses = new java.util.HashSet<>();
            // If the package is missing or is not a plain directory, the exception is caught below
            // and reported as route tables not found.
            java.net.URL dir = getClassLoader().getResource("com/alibaba/android/arouter/routes");
            for (String f : new java.io.File(dir.toURI()).list()) {
                // Only the Root, Providers and Interceptors tables are kept. Each name loses its
                // 6-character .class ending, so ARouter$$Root$$app.class would become
                // com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                if (f.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$.*\\.class")) {
                    routeClasses.add("com.alibaba.android.arouter.routes." + f.substring(0, f.length() - 6));
                }
            }
            // This package's version name and code are saved with the route set. commit writes
            // them synchronously, so they are in place before super.onCreate.
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", routeClasses)
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException("route tables not found", e);
        }
    }
}
