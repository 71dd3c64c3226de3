/*
 * Splash screen that shows activity_splash full screen through the binding base activity. After a
 * one second delay it navigates through ARouter to "/root/path". It finishes itself only in
 * onArrival, once that navigation has completed. Its status bar config starts from the base class
 * and switches to light icons with the app's translucent and title colours. It supplies no page
 * state.
 */
package com.kevin.wenzhangba;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.splash.binding.AbstractSplashBinding;
import app.statusbar.StatusBarConfig;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

public class SplashFirstActivity extends BaseBindingActivity<AbstractSplashBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NotActionBar);

        //设置状态栏全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The base activity inflates the layout and creates the binding typed as
        // AbstractSplashBinding.
        inflateLayout(R.layout.activity_splash);
        // The handler comes from the base activity; the runnable fires 1000 ms after onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ARouter.getInstance()
                        .build("/root/path")
                        //定义两个全屏切换动画
                        .withTransition(R.anim.slide_alpha_in, R.anim.slide_alpha_out)
                        .navigation(SplashFirstActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Finishing only on arrival keeps the splash on screen until the
                                // root page has started, so no blank screen shows between them.
                                SplashFirstActivity.this.finish();
                            }
                        });
            }
        }, 1000L);
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        // Starts from the base config and changes only the icon tone and both bar colours.
        StatusBarConfig systemBarConfig = super.createSystemBarConfig();
        systemBarConfig.isDarkIcons = false;
        systemBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.td_translate);
        systemBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.titleBgEndAlpha);
        return systemBarConfig;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public TabSettingState createPageState() {
        // Returning null gives this screen no tab or title page state.
        return null;
    }
}
