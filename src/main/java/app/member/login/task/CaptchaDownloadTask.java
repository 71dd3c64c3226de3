/*
 * Receives the captcha file download and hands it to a SimpleCallback. The saved file's path goes
 * to onFailure, and a request error goes to onLoaded.
 */
package app.member.login.task;

import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.callback.FileCallback;
import app.request.exception.RequestException;

import java.io.File;

public final class CaptchaDownloadTask extends FileCallback {
    public final SimpleCallback callback;


    @Override
    public void onSuccess(Object result) {
        File file = (File)result;
        SimpleCallback target = this.callback;
        String path = null;
        if (file != null) {
            path = file.getPath();
        }

        // A null file yields a null path, which the callback receives unchanged.
        target.onFailure(path);

    }
    public CaptchaDownloadTask(SimpleCallback callback, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.callback = callback;
    }
    @Override
    public void onError(BaseRequest request, RequestException error) {
        this.callback.onLoaded(request, error);
    }
}
