/*
 * About screen: onCreate binds the layout, which also creates the page state, then copies that
 * state into the binding; finish adds a slide-out animation.
 */
package com.kevin.wenzhangba.about;

import android.os.Bundle;

import androidx.lifecycle.LiveData;

import app.base.title.TabSettingState;
import app.ui.base.BaseBindingActivity;
import app.ui.binding.BaseTitleBarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wenzhangba.R;

/**
 * 关于界面
 */
@Route(name = "关于", path = "/set/about/path")
public final class AboutActivity extends BaseBindingActivity<BaseTitleBarBinding> {

    @Override
    public TabSettingState createPageState() {
        return new TabSettingState("关于", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.biz_about_activity);
        if (binding != null) {
            // Read after bindLayout, because the page LiveData exists only once bindLayout has run
            // initViewModel.
            final LiveData<TabSettingState> state = getPageLiveData();
            binding.setPageState(state != null ? state.getValue() : null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so the system uses this exit animation instead of the default
        // one.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }
}
