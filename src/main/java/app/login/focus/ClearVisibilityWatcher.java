/*
 * Keeps a clear view's visibility in step with the text after each edit. The view is shown while
 * the trimmed text is non-empty and set to GONE once it is blank; the before and during callbacks
 * do nothing.
 */
package app.login.focus;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.kevin.wenzhangba.login.widget.LoginRegEditView;

/**
 * 输入框内容变化事件
 */
public class ClearVisibilityWatcher implements TextWatcher {
    public final View clearView;

    public ClearVisibilityWatcher(LoginRegEditView loginEditText, View clearView) {
        this.clearView = clearView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means input such as three spaces counts as blank and hides the view.
        if (TextUtils.isEmpty(s.toString().trim())) {//输入为空
            // Only VISIBLE is switched to GONE, so an INVISIBLE view is left as it is.
            if (clearView.getVisibility() == View.VISIBLE) {
                clearView.setVisibility(View.GONE);
            } else {
                return;
            }
        } else {//输入不为空
            // Only GONE is switched to VISIBLE, so an INVISIBLE clear view stays invisible even
            // when text is present.
            if (clearView.getVisibility() == View.GONE) {
                clearView.setVisibility(View.VISIBLE);
            } else {
                return;
            }
        }
    }
}
