/*
 * Base activity for data-binding screens: a subclass calls inflateLayout or bindLayout once its
 * layout is known. Each path sets binding, applies the system-bar config from
 * createSystemBarConfig, then runs initViewModel. initViewModel fetches the activity's
 * TabViewModel and pushes the subclass's createPageState result into tabStates, which
 * getPageLiveData exposes. The shared main-thread handler is cleared in finish, and the title-bar
 * click methods are empty hooks for subclasses.
 */
package app.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.base.title.TabSettingState;
import app.base.title.TabViewModel;
import app.statusbar.StatusBarConfig;
import app.statusbar.StatusBarHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity {

    /**
     * Light grey used for the status bar and its fallback in getSystemBarConfing.
     */
    public final int titleBarColor = Color.parseColor("#EDEDED");

    public T binding;
    public Activity activity;
    public TabViewModel tabViewModel;
    /**
     * Bound to the main looper, so posted work runs on the UI thread; finish clears it.
     */
    public  Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Order matters: system bar style is applied before the content is added, and initViewModel
     * runs only once content is set.
     */
    public final void inflateLayout(int resLayout) {
        // Inflated without a parent and not attached; the root is added to the container below at
        // match-parent size.
        binding = DataBindingUtil.inflate(getLayoutInflater(), resLayout, null, false);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applySystemBar(createSystemBarConfig());
        getContainer().addView(binding == null ? null : binding.getRoot(), lp);
        setContentView(getContainer());
        initViewModel();
    }

    /**
     * The name the detail "more" sheet uses for inflateLayout.
     */
    public final void setContentLayout(int resLayout) {
        inflateLayout(resLayout);
    }

    /**
     * Unlike inflateLayout, this applies the system-bar config after the content is set, and the
     * binding root itself becomes the container.
     */
    public final void bindLayout(int resLayout) {
        // 先设置布局，再从内容视图中绑定生成 binding
        // The layout must already be the content view, since the binding is taken from the
        // window's content frame.
        binding = DataBindingUtil.setContentView(this, resLayout);
        setContainer((ViewGroup) (binding == null ? null : binding.getRoot()));
        setContentView(binding == null ? null : binding.getRoot());
        applySystemBar(createSystemBarConfig());
        initViewModel();
    }

    /**
     * A null config never reaches StatusBarHelper; this throws instead.
     */
    public final void applySystemBar(StatusBarConfig systemBarConfig) {
        if (systemBarConfig == null) {
            Intrinsics.checkNotNullParameter(systemBarConfig, "systemBarConfig");
            throw null;
        }
        StatusBarHelper.applyStatusBarStyle(this, systemBarConfig);
    }

    /**
     * Status bar and its fallback use the light title bar grey, so icons are dark to stay
     * readable.
     */
    public StatusBarConfig getSystemBarConfing() {
        StatusBarConfig systemBarConfig = new StatusBarConfig();
        // The chained assignment gives statusBarColor and fallbackStatusBarColor the same #EDEDED
        // value.
        systemBarConfig.fallbackStatusBarColor = systemBarConfig.statusBarColor = titleBarColor;
        systemBarConfig.isDarkIcons = true;
        systemBarConfig.navigationBarColor = Color.TRANSPARENT;
        // The config was just created, so this check never throws.
        Intrinsics.checkExpressionValueIsNotNull(systemBarConfig, "SystemBarConfig().setCol\u2026rColor(Color.TRANSPARENT)");
        return systemBarConfig;
    }

    /**
     * The config inflateLayout and bindLayout apply. Subclasses override either this or
     * getSystemBarConfing (the name some activities use); both reach the same config.
     */
    public StatusBarConfig createSystemBarConfig() {
        return getSystemBarConfing();
    }

    /**
     * The binding set by inflateLayout or bindLayout.
     */
    public T getBinding() {
        return binding;
    }

    /**
     * 创建页面初始状态
     */
    public abstract TabSettingState createPageState();

    /**
     * Null until initViewModel has run.
     */
    public final LiveData<TabSettingState> getPageLiveData() {
        return tabViewModel == null ? null : tabViewModel.tabStates;
    }

    /**
     * LiveData.setValue must run on the main thread, so this method must be called there, and so
     * must inflateLayout and bindLayout, which call it. ViewModelProvider scoped to this activity
     * returns the same TabViewModel on later calls and across configuration changes.
     */
    public final void initViewModel() {
        tabViewModel = new ViewModelProvider(this).get(TabViewModel.class);
        TabViewModel tabViewModel = this.tabViewModel;
        if (tabViewModel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // createPageState runs on every inflateLayout or bindLayout call, and its result is handed
        // to tabStates.
        TabSettingState pageState = createPageState();
        //liveData 观察者模式
        tabViewModel.tabStates.setValue(pageState);
    }

    @Override
    public void finish() {
        // Drops every pending callback and message on this main-thread handler so none runs after
        // the activity finishes.
        handler.removeCallbacksAndMessages(null);
        super.finish();
    }

    public void onClickBack(View view) {
        // Goes through finish, so the handler is cleared just as for any other close.
        finish();
    }

    /**
     * Desc: 右边为 图标
     *
     * @param view
     */
    public void onTitleBarRightImageClick(View view) {

    }

    /**
     * Desc: 右边为 button
     *
     * @param view
     */
    public void onTitleBarRightBtnClick(View view) {

    }

    public void onTitleBarTitleClick(View view) {


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it is null before that point.
        activity = this;
    }






}
