/*
 * Adds nothing to StatusBarImpl; StatusBarHelper creates it below Android 6.0 to run the legacy
 * path.
 */
package app.statusbar.impl;

import android.app.Activity;

import app.statusbar.StatusBarConfig;

/**
 * 状态栏适配(6.0以下)
 */
public class LegacyStatusBarImpl extends StatusBarImpl {

    public LegacyStatusBarImpl(Activity activity, StatusBarConfig config) {
        super(activity, config);
    }
}
