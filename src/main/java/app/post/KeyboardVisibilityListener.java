package app.post;


import app.keyboard.KeyboardListenerHolder;
import app.post.binding.PostBaseBinding;
import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.ControlEditView;

/**
 * Toggles the formatting toolbar with the keyboard, but only while the rich editor has focus.
 */
public final class KeyboardVisibilityListener implements KeyboardListenerHolder.OnKeyboardChangeListener {

    public final PostActivity activity;

    public KeyboardVisibilityListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onKeyboardChange(boolean z, int i2) {
        int defaultFlag = PostActivity.DEFAULT_FLAG;
        // When the editor lacks focus the toolbar keeps its visibility, so it can stay shown after
        // the keyboard hides.
        if (this.activity.binding.bizPostEdit.hasFocus()) {
            PostBaseBinding binding = this.activity.binding;
            if (binding != null) {
                ControlEditView controlEditView = binding.bizControlEditView;
                if (controlEditView != null) {
                    // 0 is VISIBLE and 8 is GONE.
                    controlEditView.setVisibility(z ? 0 : 8);
                }
            }
        }
    }
}
