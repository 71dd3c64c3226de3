/*
 * Observes captcha images for the registration screen and puts each new bitmap on the right side
 * of the code input field.
 */
package app.register;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import app.login.ui.binding.RegActivityBinding;
import app.ui.base.BaseBindingActivity;

import com.kevin.wenzhangba.login.widget.LoginRegEditView;
import com.kevin.wenzhangba.registe.BizRegActivity;

public final class CaptchaBitmapObserver<T> implements Observer {
    public final BizRegActivity activity;

    public CaptchaBitmapObserver(BizRegActivity bizRegActivity) {
        this.activity = bizRegActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast assumes the observed value is a Bitmap, and any other type throws
        // ClassCastException. A null value passes through as a null bitmap.
        Bitmap bitmap = (Bitmap) obj;
        LoginRegEditView loginRegEditView;
        BaseBindingActivity bindingActivity = this.activity;
        RegActivityBinding regActivityBinding = (RegActivityBinding) bindingActivity.binding;
        // If the binding or its code field is null, the bitmap is dropped, and this observer does
        // not apply it again later.
        if (regActivityBinding != null && (loginRegEditView = regActivityBinding.code) != null) {
            loginRegEditView.setRightTxtBitmap(bitmap);
        }
    }
}
