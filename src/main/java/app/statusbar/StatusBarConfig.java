package app.statusbar;

import android.graphics.Color;
import android.view.ViewGroup;

public class StatusBarConfig {
    // 状态栏颜色
    public int statusBarColor;
    // 不能设置状态栏颜色时的降级颜色
    public int fallbackStatusBarColor = Color.BLACK;
    // 状态栏图标(明暗)
    public boolean isDarkIcons;
    // 导航栏颜色
    public int navigationBarColor = Color.BLACK;
    /**
     * When true, or when contentView is set, content is laid out behind the system bars.
     */
    public boolean translucent;

    /**
     * In that layout it gets fitsSystemWindows and keeps drawing under its padding.
     */
    public ViewGroup contentView;

    /**
     * isDarkIcons and translucent under the property names some Kotlin callers use
     * (frontDark, isTranslucent).
     */
    public boolean getFrontDark() {
        return isDarkIcons;
    }

    public void setFrontDark(boolean frontDark) {
        isDarkIcons = frontDark;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }
}
