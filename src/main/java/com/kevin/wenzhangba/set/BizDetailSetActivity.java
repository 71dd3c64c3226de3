/*
 * Shows a settings panel over the detail page, sliding it in and out with a MotionLayout. onResume
 * starts the opening transition 50 ms later through the base class's handler. Back press, a tap on
 * the background and onClickBack all call transitionToStart, and the transition listener calls
 * finish once progress returns to 0. finish then swaps in slide_none for both window animations.
 * Views are looked up through findViewCached, which keeps the results of findViewById in
 * viewCache.
 */
package com.kevin.wenzhangba.set;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.ui.motion.MotionListenerAdapter;
import app.biz.detail.binding.MotionLayoutBinding;
import app.set.listeners.BackClickListener;
import app.set.listeners.BizDetailBackListener;
import app.set.listeners.BizDetailCloseListener;
import app.statusbar.StatusBarConfig;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

/**
 * 详情页设置面板
 */
public final class BizDetailSetActivity extends BaseBindingActivity<MotionLayoutBinding> {

    /**
     * 返回时执行关闭动画
     */
    @Override
    public void onBackPressed() {
        ((MotionLayout) findViewCached(R.id.bizDetailSetLayout)).transitionToStart();
    }

    /**
     * 初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewCached call, since the lookups search the
        // inflated content.
        setContentLayout(R.layout.biz_detail_set_activity);

        ((MotionLayout) findViewCached(R.id.bizDetailSetLayout)).setTransitionListener(new MotionListenerAdapter() {
            // Completing at the end state (progress 1) after the opening animation leaves the page
            // open; only a return to progress 0.0 finishes it.
            @Override
            public void onTransitionCompleted(@NotNull MotionLayout motionLayout, int i) {
                // 关闭动画结束后退出页面
                if (motionLayout.getProgress() == 0.0f) {
                    finish();
                }
            }
        });

        // A tap on the dimmed area outside the panel closes it the same way as the back key.
        findViewCached(R.id.bizDetailSetBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });

        ((JChineseTextView) findViewCached(R.id.bizDetailSetCancelTxt)).setOnClickListener(new BackClickListener(this));

        findViewCached(R.id.bizDetailSetRefreshView).setOnClickListener(new BizDetailCloseListener(this));
        findViewCached(R.id.bizDetailSetBrowerView).setOnClickListener(new BizDetailBackListener(this));
    }

    /**
     * 动画
     */
    @Override
    public void onResume() {
        super.onResume();
        // The opening transition is posted to run 50 ms later on handler rather than inside
        // onResume itself, and it is posted again on every resume.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                MotionLayout layout = (MotionLayout) findViewCached(R.id.bizDetailSetLayout);
                layout.transitionToEnd();
            }
        }, 50);
    }

    @Override
    public TabSettingState createPageState() {
        // This page supplies no TabSettingState.
        return null;
    }

    @NotNull
    @Override
    public StatusBarConfig createSystemBarConfig() {
        // The base config is adjusted: translucent bars, light icons, both bar colors from
        // td_translate, and bizCommentBackground as the content view.
        final StatusBarConfig result = super.createSystemBarConfig();
        result.translucent = true;
        result.contentView = (FrameLayout) findViewCached(R.id.bizCommentBackground);
        result.isDarkIcons = false;
        result.statusBarColor = ContextCompat.getColor(this, R.color.td_translate);
        result.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return result;
    }

    /**
     * 点击标题返回处理
     */
    @Override
    public void onClickBack(@Nullable View view) {
        onBackPressed();
    }

    /**
     * 获取View
     */
    @Nullable
    public View findViewCached(int id) {
        // The map is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        // A missing id stores null, and because get then returns null, later calls with that id
        // search the view tree again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so both window animations are replaced with slide_none.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_none);
    }

    /**
     * View缓存
     */
    public HashMap<Integer, View> viewCache;


}
