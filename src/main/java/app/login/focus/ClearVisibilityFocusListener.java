/*
 * Shows the clear view when the field gains focus while holding non-blank text, and hides it with
 * GONE whenever the field loses focus.
 */
package app.login.focus;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.kevin.wenzhangba.login.widget.LoginRegEditView;

/**
 * 焦点事件
 */
public class ClearVisibilityFocusListener implements View.OnFocusChangeListener {

    public final View clearView;
    public final EditText editText;

    /**
     * Only the EditText and the clear view are kept; the text is read from that EditText on each
     * focus change.
     */
    public ClearVisibilityFocusListener(LoginRegEditView mEditText, EditText editText, View mClearImg) {
        this.editText = editText;
        this.clearView = mClearImg;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Text that is empty or only whitespace leaves the clear view as it was on gaining
            // focus, so a hidden view stays hidden.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return;
            }
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
    }
}
