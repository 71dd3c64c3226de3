/*
 * Shows each registration result as a modal notice with only a confirm button. Dismissing the
 * notice hands the same result to RegisterDialogCallback, which decides what the screen does next.
 */
package app.register;

import androidx.lifecycle.Observer;

import app.register.captcha.model.RegisterResult;
import app.ui.dialog.sample.SampleDialog;

import com.kevin.wenzhangba.registe.BizRegActivity;

public final class DialogObserver<T> implements Observer {
    public final BizRegActivity activity;

    public DialogObserver(BizRegActivity bizRegActivity) {
        this.activity = bizRegActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        RegisterResult registerResult = (RegisterResult) obj;
        SampleDialog sampleDialog = new SampleDialog(this.activity);
        sampleDialog.setTitle("提示");
        // String.valueOf turns a null message into the text "null" instead of failing.
        sampleDialog.setMessage(String.valueOf(registerResult.message));
        // Back presses and outside taps cannot cancel it, so the user has to press confirm.
        sampleDialog.dialog.setCancelable(false);
        sampleDialog.showCancel = false;
        sampleDialog.cancelText = "";
        sampleDialog.confirmText = "确定";
        // Confirm needs no action of its own, because the work happens in the dismiss listener.
        sampleDialog.setConfirmListener(null, NoOpClickListener.instance);
        sampleDialog.setOnDismissListener(new RegisterDialogCallback(this, registerResult));
        sampleDialog.show();
    }
}
