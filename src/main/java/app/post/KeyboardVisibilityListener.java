/*
 * Shows the formatting toolbar while the soft keyboard is open and hides it when the keyboard
 * closes, but only while the rich editor holds focus. Otherwise the toolbar keeps whatever
 * visibility it already had.
 */
package app.post;

import android.view.View;
import android.widget.LinearLayout;

import app.keyboard.KeyboardListenerHolder;
import app.post.binding.PostBaseBinding;
import com.kevin.wenzhangba.post.PostActivity;

public final class KeyboardVisibilityListener implements KeyboardListenerHolder.KeyboardStateListener {

    public final PostActivity activity;

    public KeyboardVisibilityListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onKeyboardVisibility(boolean z, int i2) {
        if (this.activity.binding.richEditor.hasFocus()) {
            PostBaseBinding binding = this.activity.binding;
            if (binding != null) {
                LinearLayout controlEditView = binding.controlEditView;
                if (controlEditView != null) {
                    // GONE rather than INVISIBLE, so the hidden toolbar gives up its space.
                    controlEditView.setVisibility(z ? View.VISIBLE : View.GONE);
                }
            }
        }
    }
}
