/*
 * Styles an activity's status and navigation bars from a StatusBarConfig, taking a legacy path
 * below Android 6.0 and a modern one otherwise. Both paths build one system UI visibility mask
 * starting from LAYOUT_STABLE. When the config asks for it, they extend the layout under the bars
 * and pad the content view. They then try the vendor dark-icon calls and set the bar colors; only
 * the modern path also uses the platform light-status-bar flag.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import app.statusbar.impl.LegacyStatusBarImpl;
import app.statusbar.impl.ModernStatusBarImpl;
import app.statusbar.impl.StatusBarImpl;

/**
 * 状态栏配置工具类
 */
public class StatusBarHelper {

    /**
     * @return 6.0以下系统返回true
     */
    public static boolean applyStatusBarStyle(final Activity activity, final StatusBarConfig config) {
        boolean isLegacy;
        StatusBarImpl statusBar;
        int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Below API 23 there is no platform light-icon flag, so dark icons depend on the MIUI or
        // Meizu reflection calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isLegacy = true;
            statusBar = new LegacyStatusBarImpl(activity, config);
            if (statusBar.isTranslucentLayout()) {
                visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                statusBar.applyContentPadding();
            }
            statusBar.activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            int statusBarColor = statusBar.config.statusBarColor;
            // MIUI设置成功时不再尝试魅族
            boolean success = statusBar.setMiuiDarkIcons(statusBar.activity.getWindow(), statusBar.config.isDarkIcons)
                    || statusBar.setMeizuDarkIcons(statusBar.activity.getWindow(), statusBar.config.isDarkIcons);
            // If neither vendor call worked, the fallback color (black unless set) replaces the
            // configured one; for example, a white bar with dark icons requested ends up black.
            if (!success) {
                statusBarColor = statusBar.config.fallbackStatusBarColor;
            }
            statusBar.activity.getWindow().setStatusBarColor(statusBarColor);
            statusBar.activity.getWindow().setNavigationBarColor(Color.BLACK);
            return isLegacy;
        } else {
            isLegacy = false;
            statusBar = new ModernStatusBarImpl(activity, config);
            if (statusBar.isTranslucentLayout()) {
                visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                statusBar.applyContentPadding();
            }
            // Both vendor calls run and their results are ignored; the platform flag set just
            // below also handles dark icons.
            statusBar.setMiuiDarkIcons(statusBar.activity.getWindow(), statusBar.config.isDarkIcons);
            statusBar.setMeizuDarkIcons(statusBar.activity.getWindow(), statusBar.config.isDarkIcons);
            // 设置状态栏字体图标颜色
            if (statusBar.config.isDarkIcons) {
                visibility = visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // Translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because
            // setStatusBarColor only takes effect under those conditions.
            statusBar.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            statusBar.activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
            statusBar.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            statusBar.activity.getWindow().setStatusBarColor(statusBar.config.statusBarColor);
            // Below API 29 the navigation bar stays black; config.navigationBarColor is used only
            // from API 29 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                statusBar.activity.getWindow().setNavigationBarColor(Color.parseColor("#000000"));
            } else {
                statusBar.activity.getWindow().setNavigationBarColor(statusBar.config.navigationBarColor);
            }
            return isLegacy;
        }
    }

}
