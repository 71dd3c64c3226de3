/*
 * Adapts a request-library callback to a SimpleCallback. Each outcome is logged under the same tag
 * and then forwarded to the delegate if one was given. A null delegate means the result is only
 * logged.
 */
package app.net.request;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.request.BaseRequest;
import app.request.exception.RequestException;

import kotlin.jvm.internal.Intrinsics;

public final class RequestCallback extends app.request.callback.RequestCallback {
    public RequestCallback(SimpleCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(BaseRequest requestCall, RequestException e) {
        if (requestCall == null) {
            Intrinsics.checkNotNullParameter(requestCall, "requestCall");
            throw null;
        }
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }

        // The logged text is the body of a request rebuilt from requestCall. The delegate's
        // onLoaded then gets the request and the exception.
        Logger.errorWithTag("submitData", String.valueOf(requestCall.buildRequest().body()));

        SimpleCallback simpleCallback = this.delegate;
        if (simpleCallback != null) {
            simpleCallback.onLoaded(requestCall, e);
        }
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) {
            Intrinsics.checkNotNullParameter(response, "response");
            throw null;
        }

        // The response must be a String, because any other type throws ClassCastException here.
        // The same string then goes to the delegate's onFailure.
        Logger.errorWithTag("submitData", (String) response);

        SimpleCallback simpleCallback = this.delegate;
        if (simpleCallback != null) {
            simpleCallback.onFailure((String) response);
        }
    }

    public final SimpleCallback delegate;
}
