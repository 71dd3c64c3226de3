/*
 * Holds the process Application, found once by reflection on framework classes when the class
 * loads, plus helpers that use it. getApplication prefers fallbackApplication whenever it has been
 * set, so assigning that field overrides the reflected value for every caller.
 */
package app.util2;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;

import java.util.List;

import app.core.log.Logger;

public class AppUtils {

    public static Application getApplication() {
        if (fallbackApplication == null){
            return application;
        }
        return fallbackApplication;
    }
    /**
     * Same as getApplication(), under the name most callers use.
     */
    public static Application getContext() {
        return getApplication();
    }
    /**
     * Checked first by getApplication; while it is null, the reflected application is used.
     */
    public static Application fallbackApplication;
    public static Application application;
    public static Typeface defaultTypeface;
    static{
        Application application1 = null;
        try {
            try {
                // A null from AppGlobals is turned into an exception so the catch block tries
                // ActivityThread next.
                application1 = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication", new Class[]{}).invoke(null, new Object[]{});
                if (application1 == null) {
                    throw new IllegalStateException("Static initialization of Applications must be on main thread.");
                }
            } catch (Exception e) {
                Logger.error("Failed to get current application from AppGlobals." + e.getMessage());
                try {
                    application1 = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[]{}).invoke(null, new Object[]{});
                } catch (Exception e2) {
                    Logger.error("Failed to get current application from ActivityThread." + e2.getMessage());
                }
            }
        } finally {
            // Runs in finally so application receives whatever was found, or null, even if an
            // unchecked error escapes.
            application = application1;
        }
        if (application == null){
            application = fallbackApplication;
        }
        defaultTypeface = null;
    }
    /**
     * Launches an ACTION_MAIN activity that the package manager resolves inside package pkg.
     * Throws NameNotFoundException when pkg is not installed, and does nothing when no such
     * activity exists.
     */
    public static void startMainActivity(String pkg) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = AppUtils.getApplication().getPackageManager().getPackageInfo(pkg, 0);
        Intent intentToResolve = new Intent(Intent.ACTION_MAIN);
        intentToResolve.setPackage(packageInfo.packageName);
        List<ResolveInfo> resolveInfoList =  AppUtils.getApplication().getPackageManager().queryIntentActivities(intentToResolve, 0);
        // Only the first match is used; the query has no launcher category, so any ACTION_MAIN
        // activity counts.
        ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
        if (resolveInfo != null) {
            String className = resolveInfo.activityInfo.name;
            String packageName = resolveInfo.activityInfo.packageName;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // NEW_TASK is required because the start comes from the Application context rather
            // than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            AppUtils.getApplication().startActivity(intent);
        }

    }
}
