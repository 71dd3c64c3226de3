/*
 * Reacts to each posted response result by showing a dialog with one confirm button and the
 * result's message. The confirm listener and the dismiss listener both receive this observer and
 * the same result. Through them they reach the activity and use the status to decide whether to
 * open the article list or close the screen.
 */
package app.post;

import androidx.lifecycle.Observer;

import app.ui.dialog.sample.SampleDialog;
import app.article.model3.ResponseResult;
import com.kevin.wenzhangba.post.PostActivity;

public final class MessageDialogObserver<T> implements Observer {
    public final PostActivity activity;

    public MessageDialogObserver(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onChanged(Object o) {
        ResponseResult responseResult = (ResponseResult) o;

        SampleDialog createSampleDialog = new SampleDialog(this.activity);
        createSampleDialog.setTitle("提示");
        createSampleDialog.setMessage(String.valueOf(responseResult.message));
        createSampleDialog.showCancel = false;
        createSampleDialog.showConfirm = true;
        createSampleDialog.cancelText = "";
        createSampleDialog.confirmText = "确定";
        createSampleDialog.setConfirmListener(null, new MyArticlesClickListener(this, responseResult));

        createSampleDialog.setOnDismissListener(new ExitDialogListener(this, responseResult));
        createSampleDialog.show();
    }
}
