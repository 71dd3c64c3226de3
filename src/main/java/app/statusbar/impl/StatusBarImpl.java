/*
 * Holds an activity and its StatusBarConfig for one styling pass and offers the steps
 * StatusBarHelper combines. These steps decide whether content lays out under the status bar, pad
 * the content view for it, and switch status bar icons dark through reflection on MIUI and Meizu
 * builds. Each vendor method reports success as a boolean and swallows every failure, so on other
 * devices it just returns false.
 */
package app.statusbar.impl;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.statusbar.StatusBarConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarImpl {

    // 配置对象
    public StatusBarConfig config;
    public Activity activity;

    /**
     * 是否全屏布局
     *
     * @return 配置为透明或设置了contentView时返回true
     */
    public boolean isTranslucentLayout() {
        // A null config counts as not translucent; a set contentView turns the full-screen layout
        // on even when translucent is false.
        return config != null && (config.translucent || config.contentView != null);
    }

    /**
     * 空出状态栏的位置
     */
    public void applyContentPadding() {
        // Assumes a non-null config, which holds because the helper calls this only after
        // isTranslucentLayout returned true.
        ViewGroup contentLayout = config.contentView;
        if (contentLayout != null) {
            // fitsSystemWindows makes the view take the system bar insets as padding, and
            // clipToPadding false lets children draw into that padded area.
            contentLayout.setFitsSystemWindows(true);
            contentLayout.setClipToPadding(false);
        }
    }

    public StatusBarImpl(Activity activity, StatusBarConfig config) {
        this.config = config;
        this.activity = activity;
    }

    /**
     * 设置状态栏图标为深色和魅族特定的文字风格.可以用来判断是否为Flyme用户
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public boolean setMeizuDarkIcons(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit comes from a static field, hence the null receiver; for example, flags
                // 0b0100 with bit 0b0001 become 0b0101 for dark and stay 0b0100 for light.
                final int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the params back makes the window apply the changed flags.
                window.setAttributes(lp);
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * 设置MIUI状态栏图标深色模式
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public boolean setMiuiDarkIcons(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Any missing class, field or method, as on non-MIUI systems, lands in the catch
                // and leaves result false.
                if (dark) {
                    //设置黑色字体
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
