/*
 * Settings screen registered with ARouter at /set/root/path. onCreate binds biz_set_activity,
 * passes the current page state into the binding and shows the app's version name on the about
 * row. It also hides the content section unless MemberInfoManager reports a login, and attaches
 * click listeners to the exit, market, clear-cache and about rows. Each onResume recalculates the
 * cache size: updateCacheSize shows a placeholder, measures getCacheDir on TaskExecutor.executor,
 * formats the byte count and posts the text back through handler.
 */
package com.kevin.wenzhangba.set;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.member.MemberInfoManager;
import app.set.listeners.AboutClickListener;
import app.set.listeners.ClearCacheClickListener;
import app.set.listeners.LogoutClickListener;
import app.set.listeners.MarketClickListener;
import app.ui.binding.BaseSettingsBinding;
import app.util2.TaskExecutor;
import app.util2.AppUtils;
import app.statusbar.StatusBarConfig;
import app.http.HttpClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.bbs.widget.SetItemView;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 设置界面
 */
@Route(name = "设置", path = "/set/root/path")
public final class SetActivity extends BaseBindingActivity<BaseSettingsBinding> {

    /**
     * 创建页面标题状态
     */
    @NotNull
    @Override
    public TabSettingState createPageState() {
        return new TabSettingState("设置", true);
    }

    /**
     * 创建系统栏配置
     */
    @NotNull
    @Override
    public StatusBarConfig createSystemBarConfig() {
        // Both bars become translucent over getContainer(), with the status bar and navigation bar
        // taking the start and end title alpha colors.
        final StatusBarConfig result = super.createSystemBarConfig();
        result.translucent = true;
        result.contentView = getContainer();
        result.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        result.navigationBarColor = ContextCompat.getColor(this, R.color.titleBgEndAlpha);
        return result;
    }

    /**
     * 结束
     */
    @Override
    public void finish() {
        super.finish();
        // The closing page slides out to the right, and the page underneath gets no animation.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    /**
     * 创建回调
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.biz_set_activity);
        // binding may be null after bindLayout, and a missing LiveData passes a null state into
        // the binding.
        if (binding != null) {
            final LiveData<TabSettingState> state = getPageLiveData();
            binding.setPageState(state != null ? state.getValue() : null);
        }

        // 版本号
        String versionName = "";
        final Context context = AppUtils.getApplication();
        final String packageName = AppUtils.getApplication().getPackageName();
        try {
            synchronized (AppUtils.class) {
                // If the package lookup throws NameNotFoundException, versionName stays "" and the
                // about row shows empty text.
                final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((SetItemView) findViewCached(R.id.bizSetItemViewAbout)).setRightMessage(versionName);

        // 登录后才显示
        if (binding != null) {
            final LinearLayout contentLayout = binding.contentLayout;
            if (contentLayout != null) {
                // Login state is read only here in onCreate, so a login change while the page is
                // open does not update this section.
                contentLayout.setVisibility(MemberInfoManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
            }
        }

        // 退出登录
        ((JChineseTextView) findViewCached(R.id.bizSetItemExitTxt)).setOnClickListener(new LogoutClickListener(this));
        // 去支持下
        ((SetItemView) findViewCached(R.id.bizSetItemViewSupport)).setOnClickListener(new MarketClickListener(this));
        // 清理缓存
        ((SetItemView) findViewCached(R.id.bizSetItemViewClearCache)).setOnClickListener(new ClearCacheClickListener(this));
        // 关于
        ((SetItemView) findViewCached(R.id.bizSetItemViewAbout)).setOnClickListener(new AboutClickListener(this));
    }

    /**
     * 更新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the cache row is
        // recalculated each time the page comes to the front.
        updateCacheSize();
    }

    /**
     * 更新缓存尺寸
     */
    public final void updateCacheSize() {
        // 初始化正在计算
        ((SetItemView) findViewCached(R.id.bizSetItemViewClearCache)).setRightMessage("计算中...");

        // The size is computed on the executor. Only the result is shown inside the runnable
        // posted to handler, on that handler's thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                        // getFolderSize returns a byte count as a double; it runs on the executor
                        // thread.
                        double size = HttpClient.getFolderSize(SetActivity.this.getCacheDir());
                        String result;

                        // Each step divides by 1024 until the value drops below the next unit. For
                        // example, 500 bytes gives "500.0 Byte", 1536 gives "1.50 KB" and 5242880
                        // gives "5.00 MB".
                        double kb = size / 1024;
                        if (kb < 1) {
                            result = size + " Byte";
                        } else {
                            double mb = kb / 1024;
                            if (mb < 1) {
                                // Building the BigDecimal from Double.toString rounds the printed
                                // decimal, so a value of 1.005 KB becomes "1.01 KB" with HALF_UP
                                // at two places.
                                BigDecimal bigDecimal = new BigDecimal(Double.toString(kb));
                                result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " KB";
                            } else {
                                double gb = mb / 1024;
                                if (gb < 1) {
                                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mb));
                                    result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " MB";
                                } else {
                                    double tb = gb / 1024;
                                    if (tb < 1) {
                                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gb));
                                        result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " GB";
                                    } else {
                                        // This branch builds the BigDecimal from tb directly, and
                                        // any size of 1024 TB or more is still shown in TB.
                                        BigDecimal bigDecimal = new BigDecimal(tb);
                                        result = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + " TB";
                                    }
                                }
                            }
                        }
                        // The inner Runnable can capture only an effectively final local, so the
                        // result is copied here.
                        final String finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((SetItemView) findViewCached(R.id.bizSetItemViewClearCache)).setRightMessage(finalResult);
                    }
                });
            }
        };
        // The outer runnable runs on the shared executor, so the folder walk stays off the thread
        // that called updateCacheSize.
        TaskExecutor.executor.execute(runnable);
    }

    /**
     * View缓存
     */
    public HashMap<Integer, View> viewCache;

    /**
     * 获取View
     */
    @Nullable
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        // A null lookup result is cached as well, but because get returns null for it, later calls
        // search again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public static final int DEFAULT_VALUE = 0;
}
