/*
 * A frame view with a tinted background and a centred message; a tap anywhere on the frame calls
 * the listener's onRetry with this overlay, so the listener can reload and then remove it.
 */
package app.view.overlay;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wenzhangba.R;

/**
 * 加载失败时盖在页面内容上的重试层，点击后交给 OverlayListener 重新加载
 */
public class SnackbarOverlay extends FrameLayout implements View.OnClickListener {

    public OverlayListener listener;

    public SnackbarOverlay(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, R.color.titleBgEndAlpha));
        TextView messageView = new TextView(context);
        messageView.setText("加载失败，点击重试");
        messageView.setTextColor(ContextCompat.getColor(context, R.color.font_text_default5));
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The frame listens for its own clicks, which also makes it clickable, so taps do not
        // reach the content beneath.
        setOnClickListener(this);
    }

    public void setListener(OverlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, taps are ignored.
        if (listener != null) {
            listener.onRetry(this);
        }
    }

    public interface OverlayListener {
        void onRetry(SnackbarOverlay overlay);
    }
}
