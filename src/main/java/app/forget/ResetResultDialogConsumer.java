/*
 * Observes reset results and shows each one in a SampleDialog with a fixed title, the result
 * message and a single confirm button. The confirm button does nothing itself. The follow-up
 * action is tied to the dialog's dismissal through ForgetDialogActionListener, which receives this
 * consumer, for its activity, and the result that was shown.
 */
package app.forget;

import app.forget.model.ResetResult;
import app.ui.dialog.sample.SampleDialog;

import com.kevin.wenzhangba.forget.BizForgetActivity;

import androidx.lifecycle.Observer;

public final class ResetResultDialogConsumer<T> implements Observer {
    public final BizForgetActivity activity;
    
    public ResetResultDialogConsumer(final BizForgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChanged(final Object o) {
        final ResetResult resetResult = (ResetResult) o;
        final SampleDialog sampleDialog = new SampleDialog(this.activity);
        sampleDialog.setTitle("提示");
        // String.valueOf turns a null message into the text "null" rather than failing.
        sampleDialog.setMessage(String.valueOf(resetResult.message));
        sampleDialog.showCancel = false;
        sampleDialog.showConfirm = true;
        sampleDialog.cancelText = "";
        sampleDialog.confirmText = "确定";
        sampleDialog.setConfirmListener(null, EmptyClickListener.INSTANCE);
        sampleDialog.setOnDismissListener(new ForgetDialogActionListener(this, resetResult));
        sampleDialog.show();
    }
}
