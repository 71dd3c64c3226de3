/*
 * Shows the edit-control panel while the view this listener is attached to holds focus and removes
 * it when focus leaves, logging the post editor's focus state on each change.
 */
package app.post;

import android.view.View;

import androidx.annotation.NonNull;

import app.post.binding.PostBaseBinding;
import app.core.log.Logger;
import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.ControlEditView;

public final class PostFocusListener implements View.OnFocusChangeListener {

    public final PostActivity activity;

    public PostFocusListener(@NonNull PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        Logger.error("输入框焦点  ： " + activity.binding.bizPostEdit.hasFocus());
        PostBaseBinding binding = activity.binding;
        if (binding != null) {
            ControlEditView controlEditView = binding.bizControlEditView;
            if (controlEditView != null) {
                // GONE rather than INVISIBLE, so the panel takes no layout space while hidden.
                controlEditView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        }
    }

}
