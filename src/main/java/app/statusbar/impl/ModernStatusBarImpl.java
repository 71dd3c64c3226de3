/*
 * Adds nothing to StatusBarImpl; StatusBarHelper creates it on Android 6.0 and above to run the
 * modern path.
 */
package app.statusbar.impl;

import android.app.Activity;

import app.statusbar.StatusBarConfig;

/**
 * 状态栏适配(6.0及以上)
 */
public class ModernStatusBarImpl extends StatusBarImpl {

    public ModernStatusBarImpl(Activity activity, StatusBarConfig config) {
        super(activity, config);
    }
}
