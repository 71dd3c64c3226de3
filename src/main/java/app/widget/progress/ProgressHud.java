/*
 * Loading dialog with a spinner and an optional message, built and shown by the static show
 * factory. The spinner drawable is set and started whenever window focus changes. setMessage
 * updates the text after the dialog is up.
 */
package app.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wenzhangba.R;

public class ProgressHud extends Dialog {

    public Context context;

    public ProgressHud(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static ProgressHud show(Context context, String message) {
        ProgressHud dialog = new ProgressHud(context, R.style.Lib_ProgressHUD);
        dialog.setTitle("");
        View view = LayoutInflater.from(context).inflate(R.layout.lib_view_progress_hud, null);
        // 127 of 255 makes the layout background about half transparent.
        if (view != null && view.getBackground() != null) {
            view.getBackground().setAlpha(127);
        }
        dialog.setContentView(view);
        // A null or empty message hides the text view entirely.
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        dialog.setOnCancelListener(null);
        // Centers the dialog and dims what lies behind it to 0.2.
        if (dialog.getWindow() != null && dialog.getWindow().getAttributes() != null) {
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.dimAmount = 0.2f;
            dialog.getWindow().setAttributes(lp);
        }
        // Cancelable with no cancel listener, so the back key closes it without any callback.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // A fresh drawable is loaded on every focus change, gained or lost, and started if it is
        // an AnimationDrawable.
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.lib_progress_loading_anim);
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);

        if (imageView != null) {
            // 开始在动画
            imageView.setImageDrawable(drawable);
            if (drawable != null && drawable instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = ((AnimationDrawable) drawable);
                animationDrawable.start();
            }
        }
    }

    public void setMessage(CharSequence message) {
        // Null or empty messages change nothing; a real one also makes the text visible again
        // after show hid it.
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }


}
