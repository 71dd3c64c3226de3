/*
 * Pushes each captcha Bitmap it observes into the captcha input of the password-reset screen,
 * where it is shown as the field's right-side image. The activity's binding is read at call time,
 * so an update is dropped if it arrives before the binding exists or when the captcha field is
 * absent.
 */
package app.forget;

import android.graphics.Bitmap;

import app.ui.base.BaseBindingActivity;
import app.login.ui.binding.ForgetViewBinding;

import com.kevin.wenzhangba.forget.BizForgetActivity;
import com.kevin.wenzhangba.login.widget.LoginRegEditView;

import androidx.lifecycle.Observer;

public final class CaptchaImageConsumer<T> implements Observer {
    public final BizForgetActivity activity;
    
    public CaptchaImageConsumer(final BizForgetActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onChanged(final Object o) {
        // The value is cast without a check, so a non-Bitmap value fails here with a
        // ClassCastException, while a null passes through to the field.
        final Bitmap bitmap = (Bitmap) o;
        final BaseBindingActivity baseActivity = this.activity;
        final ForgetViewBinding binding = (ForgetViewBinding) baseActivity.binding;
        if (binding != null) {
            final LoginRegEditView captchaEdit = binding.captchaEdit;
            if (captchaEdit != null) {
                captchaEdit.setRightTxtBitmap(bitmap);
            }
        }
    }
}
