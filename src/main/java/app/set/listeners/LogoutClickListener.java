/*
 * Logs the member out after a SampleDialog confirmation. On confirm, it sends the logout request
 * wrapped in a VerificationCallback. The onFailure branch shows a snackbar, resets the login
 * state, member info, user and stored preferences, and hides the settings content. onLoaded shows
 * the exception's message, if there is one, in a snackbar.
 */
package app.set.listeners;

import android.content.SharedPreferences;
import android.view.View;

import com.kevin.wenzhangba.set.SetActivity;

import app.member.MemberInfoManager;
import app.login.state.LoginStateController;
import app.member.provider.MemberInfoProvider;
import app.net.cookie.PreferenceStore;
import app.ui.binding.BaseSettingsBinding;
import app.ui.dialog.sample.SampleDialog;
import app.callback.SimpleCallback;
import app.article.verify.VerificationCallback;
import kotlin.Metadata;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;

@Metadata
public final class LogoutClickListener implements View.OnClickListener {
    public final SetActivity activity;

    public LogoutClickListener(SetActivity setActivity) {
        this.activity = setActivity;
    }

    @Override
    public final void onClick(View view) {
        SampleDialog sampleDialog = new SampleDialog(this.activity);
        sampleDialog.setTitle("提示");
        sampleDialog.setMessage("是否退出登录!!!");
        sampleDialog.cancelText = "取消";
        sampleDialog.confirmText = "确定";
        sampleDialog.setConfirmListener(null, new View.OnClickListener() {
            public final void onClick(View view) {
                // The confirm handler only starts the request; every state change waits for one of
                // the callback branches.
                StringFormatter.newRequest("member/index_do.php?fmdo=login&dopost=exit").execute(new VerificationCallback(new SimpleCallback<String>() {
                    @Override
                    public void onFailure(String str) {
                        // The snackbar is shown first on this branch, before any state is cleared.
                        LogoutClickListener.this.activity.showInfoSnackbar("成功退出登录！");
                        MemberInfoManager.Singleton companion = MemberInfoManager.Companion;
                        MemberInfoManager memberInfoManager = companion.getInstance();
                        // The controller and the provider may each be null on the singleton, so
                        // each is checked before use.
                        LoginStateController loginStateController = companion.getInstance().loginStateController;
                        if (loginStateController != null) {
                            loginStateController.updateLoginState(false, false);
                        }
                        MemberInfoProvider memberInfoProvider = companion.getInstance().memberInfoProvider;
                        if (memberInfoProvider != null) {
                            memberInfoProvider.clearMemberInfo();
                        }
                        // clearUser runs on the instance fetched first; getInstance() is called
                        // again for the controller and provider reads.
                        memberInfoManager.clearUser();
                        // A new PreferenceStore over this activity is built only to wipe it. Every
                        // preference is cleared and written with apply, which commits
                        // asynchronously, and its cache map is emptied as well.
                        PreferenceStore ps = new PreferenceStore(LogoutClickListener.this.activity);
                        SharedPreferences.Editor editor = ps.preferences.edit();
                        editor.clear();
                        editor.apply();
                        ps.cache.clear();
                        BaseSettingsBinding baseSettingsBinding = LogoutClickListener.this.activity.binding;
                        // The layout is hidden only when both the binding and the
                        // layout exist.
                        if (!(baseSettingsBinding == null || baseSettingsBinding.contentLayout == null)) {
                            baseSettingsBinding.contentLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoaded(BaseRequest baseRequest, RequestException exception) {
                        // When the exception is null, a null message is passed to
                        // showInfoSnackbar.
                        LogoutClickListener.this.activity.showInfoSnackbar(exception != null ? exception.getMessage() : null);
                    }
                }));
            }
        });
        sampleDialog.show();
    }
}
