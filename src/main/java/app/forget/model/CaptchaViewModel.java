/*
 * Holds the LiveData for the password-reset screen: the current captcha image and the latest reset
 * result, alongside the inherited statusData error reporter. loadCaptcha downloads the captcha
 * image into the app cache directory. When the download succeeds, it decodes the saved file and
 * publishes the Bitmap to captchaBitmap. resetResult is filled by ResetPasswordCallback.
 */
package app.forget.model;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.callback.SimpleCallback;
import app.ui.base.PageViewModel;
import app.member.login.task.CaptchaDownloadTask;
import app.util2.AppUtils;
import app.util.text.StringFormatter;
import app.request.BaseRequest;
import app.request.exception.RequestException;

import androidx.lifecycle.MutableLiveData;

import java.io.FileInputStream;

public final class CaptchaViewModel extends PageViewModel {
    public MutableLiveData<Bitmap> captchaBitmap;
    public MutableLiveData<ResetResult> resetResult;
    
    public CaptchaViewModel() {
        this.captchaBitmap = new MutableLiveData<>();
        this.resetResult = new MutableLiveData<>();
    }
    
    public final void loadCaptcha() {
        final SimpleCallback<String> simpleCallback = new SimpleCallback<String>() {
            @Override
            public void onSuccess(final String path) {
                try {
                    // setValue is the main-thread LiveData setter, so this callback must run on
                    // the main thread. A file that cannot be opened is rethrown unchecked, while
                    // undecodable data gives a null Bitmap.
                    CaptchaViewModel.this.captchaBitmap.setValue(BitmapFactory.decodeStream(new FileInputStream(path)));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
            
            @Override
            public void onError(final BaseRequest baseRequest, final RequestException ex) {
            }
            
            // Rethrows checked exceptions without declaring them.
            private <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        final BaseRequest request = StringFormatter.create("include/vdimgck.php");
        final Application application = AppUtils.getApplication();
        final String cacheDir = application.getCacheDir().toString();
        // Every call passes the same file name inside the cache directory.
        request.execute(new CaptchaDownloadTask(simpleCallback, cacheDir, "tmp.png"));
    }
}
