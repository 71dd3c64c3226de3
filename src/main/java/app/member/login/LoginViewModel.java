/*
 * Holds the login screen's LiveData and downloads the captcha image. loadCaptcha requests the
 * captcha page and has CaptchaDownloadTask save the response in the app cache directory. The
 * anonymous callback then decodes the saved file into captchaBitmap, while loginResult is filled
 * by LoginCallback.
 */
package app.member.login;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.callback.SimpleCallback;
import app.member.login.model.LoginResult;
import app.member.login.task.CaptchaDownloadTask;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;
import app.ui.base.PageViewModel;
import app.util2.AppUtils;

import androidx.lifecycle.MutableLiveData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class LoginViewModel extends PageViewModel {
    public MutableLiveData<Bitmap> captchaBitmap = new MutableLiveData<>();
    public MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    public final void loadCaptcha() {
        var callback = (SimpleCallback)(new SimpleCallback<String>() {
            @Override
            public void onFailure(String result) {
                // The path of the saved file arrives through onFailure; LiveData.setValue must run
                // on the main thread, so this callback has to be delivered there.
                String path = (String) result;
                try {
                    captchaBitmap.setValue(BitmapFactory.decodeStream(new FileInputStream(path)));
                } catch (FileNotFoundException e) {
                    throw rethrow(e);
                }
            }

            @Override
            public void onLoaded(BaseRequest request, RequestException error) {
            }

            // Rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // T is inferred as RuntimeException at the throw site, so the checked
                // FileNotFoundException leaves onFailure undeclared; the RuntimeException return
                // type only lets the caller write throw rethrow(e).
                throw (T) thrown;
            }
        });


        BaseRequest request = StringFormatter.createRequest("include/vdimgck.php");
        Application application = AppUtils.getApplication();
        String saveDir = application.getCacheDir().toString();
        // Every call uses this same file name inside the cache directory.
        String filename = "tmp.png";
        CaptchaDownloadTask task = new CaptchaDownloadTask( callback, saveDir, filename);
        request.execute( task);
    }

}
