package app.register.captcha;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import app.callback.SimpleCallback;
import app.ui.base.PageViewModel;
import app.util2.AppUtils;
import app.member.login.task.CaptchaDownloadTask;
import app.register.captcha.model.RegisterForm;
import app.register.captcha.model.RegisterResult;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class CaptchaViewModel extends PageViewModel {

    public MutableLiveData<Bitmap> captchaImage;
    public MutableLiveData<RegisterResult> registerResult;

    public RegisterForm form;

    /**
     * Failed captcha loads in a row; a failure is retried at once, at most three times in a row.
     */
    private int captchaRetries;

    public CaptchaViewModel() {
        captchaImage = new MutableLiveData<>();
        registerResult = new MutableLiveData<>();
    }


    /**
     * Every download is written to the same tmp.png in the cache directory, overwriting the
     * previous captcha.
     */
    public final void loadCaptcha() {
        StringFormatter.createRequest("include/vdimgck.php").execute(
                new CaptchaDownloadTask(new SimpleCallback<String>() {

                    // Receives the path of the downloaded file and publishes it decoded as a
                    // bitmap.
                    @Override
                    public void onFailure(String response) {
                        captchaRetries = 0;
                        try {
                            // Recycles the previous bitmap before replacing it, to free its pixel
                            // memory. Anything still drawing that old bitmap must not use it
                            // afterwards.
                            if (captchaImage.getValue() != null && !captchaImage.getValue().isRecycled()) {
                                captchaImage.getValue().recycle();
                            }
                            captchaImage.setValue(BitmapFactory.decodeStream(new FileInputStream(response)));
                        } catch (FileNotFoundException e) {
                            // Rethrows the checked exception unchanged, because this callback
                            // cannot declare it.
                            this.<RuntimeException>throwUnchecked(e);
                        }
                    }

                    @Override
                    public void onLoaded(BaseRequest request, RequestException response) {
                        // Each load error starts a new download at once, up to three failures in a
                        // row (a site that is down would otherwise be asked for ever).
                        if (captchaRetries++ < 3) loadCaptcha();
                    }

                    // Passes the checked exception on unchanged, as this callback cannot declare it.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> void throwUnchecked(Throwable thrown) throws T {
                        throw (T) thrown;
                    }

                }, AppUtils.getApplication().getCacheDir().toString(), "tmp.png"));
    }
}
