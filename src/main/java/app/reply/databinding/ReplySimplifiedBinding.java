/*
 * Declares the reply layout's binding: the reply data and the three views that the generated
 * implementation updates. setReplyData is left to ReplySimplifiedBindingImpl, which also assigns
 * the replyData field.
 */
package app.reply.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.page.search.SearchState;

public abstract class ReplySimplifiedBinding extends ViewDataBinding {

    public SearchState replyData;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final EditText editText;

    public abstract void setReplyData(SearchState replyData);

    /**
     * Of the view arguments, only textView, submitButton and editText are stored; backgroundView,
     * layout, label and divider are accepted but not kept.
     */
    public ReplySimplifiedBinding(Object component, View root, int localFieldCount, TextView textView,
                                  View backgroundView, Button submitButton, EditText editText,
                                  ConstraintLayout layout, TextView label, View divider) {
        super(component, root, localFieldCount);
        this.textView = textView;
        this.submitButton = submitButton;
        this.editText = editText;
    }

}
