/*
 * Shows the biz_ridicule_activity layout with no page state and turns the back key into a signal.
 * Pressing back only sets FlagViewModel.flagData to true, so the page closes only when some code
 * calls finish, which then plays the slide-out-right exit animation.
 */
package com.kevin.wenzhangba.ridicule;

import android.os.Bundle;

import app.mine.binding.RootBinding;
import app.ui.base.BaseBindingActivity;
import app.base.title.TabSettingState;
import app.web.state.FlagViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wenzhangba.R;

@Route(path = "/mine/ridicule/path")
public final class BizRidiculeActivity extends BaseBindingActivity<RootBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.biz_ridicule_activity);
    }

    // Back is not passed to super; a flag is raised in the view model instead
    @Override
    public void onBackPressed() {
        FlagViewModel viewModel;
        viewModel = obtainViewModel(FlagViewModel.class);
        // LiveData.setValue notifies active observers on every press, even when the value is
        // already true.
        viewModel.flagData.setValue(Boolean.TRUE);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public TabSettingState createPageState() {
        return null;
    }
}
