/*
 * Wraps a string callback for a verification request. Errors pass straight through to the
 * delegate, and a success is logged.
 */
package app.article.verify;

import app.core.log.Logger;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;
import app.callback.SimpleCallback;

public final class VerificationCallback extends RequestCallback {

    public final SimpleCallback<String> delegate;


    public VerificationCallback(SimpleCallback<String> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(BaseRequest requestCall, RequestException e) {
        delegate.onError(requestCall, e);
    }

    @Override
    public void onSuccess(Object result) {
        Logger.error("verfication  " + (String) result + " ");
        // The response is only logged; the delegate always receives null on success.
        delegate.onSuccess(null);
    }

}
