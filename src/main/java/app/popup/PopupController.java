/*
 * Owns a popup and the Handler that schedules work for it. dismiss clears that work and hides the
 * popup. ResultListener receives the SubmitResult built by SubmitClickListener.
 */
package app.popup;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import app.article.model3.SubmitResult;

public final class PopupController {
    public Handler handler;
    public ResultListener listener;

    public PopupWindow popup;
    public Context context;
    public View anchor;


    public PopupController(Context context) {
        this.context = context;

        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // controller must be built on a thread that has one.
        this.handler = new Handler();
    }

    public final void dismiss() {
        this.handler.removeCallbacksAndMessages(null);
        PopupWindow popup;
        if (this.popup != null) {
            popup = this.popup;
            if (popup.isShowing()) {
                popup = this.popup;
                popup.dismiss();
            }
        }
    }


    /*
    **外部接口
    */
    public interface ResultListener {
        void onResult(SubmitResult result);
    }
}
