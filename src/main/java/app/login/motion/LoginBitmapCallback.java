/*
 * LiveData observer that puts each emitted bitmap on the right side of the login screen's
 * verification code field, which it reaches through the activity's binding.
 */
package app.login.motion;

import android.graphics.Bitmap;

import app.login.ui.binding.BizLoginBaseBinding;
import app.ui.base.BaseBindingActivity;

import com.kevin.wenzhangba.login.BizLoginActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

import androidx.lifecycle.Observer;

public final class LoginBitmapCallback<T> implements Observer {
    public final BizLoginActivity activity;

    public LoginBitmapCallback(BizLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // A value that is not a Bitmap fails here with ClassCastException, while null passes
        // through to the field as is.
        Bitmap bitmap = (Bitmap) o;
        BaseBindingActivity baseActivity = this.activity;
        BizLoginBaseBinding baseBinding = (BizLoginBaseBinding) baseActivity.binding;
        // If the binding or the field does not exist yet, the bitmap is dropped and not kept for
        // later.
        if (baseBinding != null) {
            LoginRegEditView verifyEdit = baseBinding.verificationCodeEdit;
            if (verifyEdit != null) {
                verifyEdit.setRightTxtBitmap(bitmap);
            }
        }
    }
}
