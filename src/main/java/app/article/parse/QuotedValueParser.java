/*
 * Pulls the first double-quoted value out of a plain-text response and gives it to the listener
 * through onFailure; request errors are forwarded to onLoaded.
 */
package app.article.parse;

import app.callback.SimpleCallback;

import app.request.BaseRequest;

import app.request.callback.RequestCallback;

import app.request.exception.RequestException;

import java.util.List;

import kotlin.text.StringsKt;

public final class QuotedValueParser extends RequestCallback {

    public final SimpleCallback listener;

    public QuotedValueParser(SimpleCallback simpleCallback) {
        this.listener = simpleCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        List list = null;
        String raw = (String) obj;
        if (raw != null) {
            // Splitting on the quote character puts the quoted text at index 1: var a = "xyz";
            // splits into "var a = ", "xyz" and ";".
            list = StringsKt.split(raw, new String[]{"\""}, false, 0);
        }
        // A null response sends null to the listener instead of a value.
        SimpleCallback simpleCallback = this.listener;
        if (simpleCallback != null) {
            // the value is the text between the first and second double quote
            simpleCallback.onFailure(list != null ? (String) list.get(1) : null);
        }
    }

    @Override
    public void onError(BaseRequest request, RequestException result) {
        SimpleCallback simpleCallback = this.listener;
        if (simpleCallback != null ) {
            simpleCallback.onLoaded(request, result);
        }
    }
}
