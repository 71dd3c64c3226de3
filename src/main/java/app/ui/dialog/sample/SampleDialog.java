/*
 * A two-button message dialog built on BaseDialog. Callers set the title, message, button texts,
 * visibility flags and listeners, either through the public fields or through the chained setters.
 * createContentView then copies those values into an inflated layout. The setters only assign
 * fields, so values changed after the view is built do not reach its TextViews. Each button gets a
 * SampleCancelListener or a SampleConfirmListener, which dismisses the dialog and then reads the
 * matching listener field at click time.
 */
package app.ui.dialog.sample;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.core.log.Logger;
import app.widget.dialog.BaseDialog;

import com.wenzhangba.R;

public class SampleDialog extends BaseDialog {
  
  public String title = null;
  public String message = null;
  public String confirmText = null;
  public String cancelText = null;
  public boolean showConfirm = true;
  public boolean showCancel = true;
  
  public View.OnClickListener cancelListener = null;
  public View.OnClickListener confirmListener = null;
  
  public SampleDialog(Context context) {
    super(context, false);
    // dialog is inherited from BaseDialog. When it is null, only an error is logged; otherwise a
    // touch outside the dialog does not close it.
    if (dialog == null) {
      Logger.error("dialog is null");
    } else {
      dialog.setCanceledOnTouchOutside(false);
    }
  }
  
  @Override
  public View createContentView() {
    View contentView = LayoutInflater.from(context).inflate(R.layout.lib_dialog_sample_layout, null);
    TextView titleTxt = (TextView) contentView.findViewById(R.id.lib_dialog_sample_title);
    TextView messageTxt = (TextView) contentView.findViewById(R.id.lib_dialog_sample_message);
    TextView btnCancel = (TextView) contentView.findViewById(R.id.lib_dialog_sample_btn_cancel);
    TextView btnConfirm = (TextView) contentView.findViewById(R.id.lib_dialog_sample_btn_ok);
    titleTxt.setText(title);
    messageTxt.setText(message);
    btnCancel.setText(cancelText);
    btnConfirm.setText(confirmText);
    // A hidden button uses GONE, so it takes no layout space, not just no pixels.
    btnCancel.setVisibility(showCancel? View.VISIBLE : View.GONE);
    btnConfirm.setVisibility(showConfirm? View.VISIBLE : View.GONE);
    // Both listeners hold this dialog and read its listener fields on each click, so
    // setConfirmListener still takes effect after the view is built.
    btnCancel.setOnClickListener(new SampleCancelListener(this));
    btnConfirm.setOnClickListener(new SampleConfirmListener(this));
    return contentView;
  }
  
  public SampleDialog setMessage(String message) {
    // A null message is refused just like a null dialog: the field keeps its old value, an error
    // is logged, and the builder is returned either way.
    if(dialog == null || message == null) {
      Logger.error("设置Dialog message 失败，dialog is null");
    } else {
      this.message = message;
    }
    return this;
  }
  
  /**
   * Unlike setMessage, a null title is accepted and stored; only a null dialog stops the
   * assignment.
   */
  public SampleDialog setTitle(String title){
    if(dialog == null) {
      Logger.error("设置Dialog title 失败，dialog is null");
    } else {
      this.title = title;
    }
    return this;
  }
  
  /**
   * Sets both listeners. Passing null for either one leaves that button only dismissing the
   * dialog.
   */
  public SampleDialog setConfirmListener(View.OnClickListener cancelListener,  View.OnClickListener confirmListener) {
    this.cancelListener = cancelListener;
    this.confirmListener = confirmListener;
    return this;
  }
  
  
  
}
