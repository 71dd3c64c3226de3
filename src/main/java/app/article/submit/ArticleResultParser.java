/*
 * Turns the reply to an article submission into a ResponseResult and passes it to a
 * SimpleCallback's onFailure. The message is the alert text in the reply's script. The status is
 * SUCCESS only when the reply contains a fixed escaped marker string, and FAILED otherwise.
 * Request errors go to onLoaded.
 */
package app.article.submit;

import app.article.model3.ResponseResult;
import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;
import app.set.listeners.CommonUtilsKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ArticleResultParser extends RequestCallback {
    public final SimpleCallback callback;

    @Override
    public void onSuccess(Object resulted) {
        String result = (String) resulted;
        Logger.errorWithTag("submitData", String.valueOf(result));
        ResponseResult responseResult = new ResponseResult();
        String message;
        // The message is the text of the alert() in the returned script
        if (result != null) {
            // Keeps the segment after the first script> marker; a reply without that marker leaves
            // the message null. Removing the alert wrapper leaves only the alert text.
            message = CollectionsKt.getOrNull(StringsKt.split(result, new String[]{"script>"}, false, 0), 1);
            String cleaned;
            if (message != null) {
                // Example: a reply ending <script>alert("Saved");</script> splits into a piece
                // ending in <, then alert("Saved");</, then an empty piece. Stripping alert(" and
                // ");</ from the middle piece leaves Saved.
                cleaned = CommonUtilsKt.replace(message, "alert(\"", "", false, 4);
                cleaned = CommonUtilsKt.replace(cleaned, "\");</", "", false, 4);
                message = cleaned;
            } else {
                message = null;
            }
        } else {
            message = null;
        }

        responseResult.message = message;
        // A null reply gives a null message and a FAILED status.
        if (result != null && StringsKt.contains(result, "\u6587\u7ae0\u53d1\u5e03\u6210\u529f", false)) {
            responseResult.status = ResponseResult.Status.SUCCESS;
        } else {
            responseResult.status = ResponseResult.Status.FAILED;
        }
        SimpleCallback target = callback;

        if (target != null) {
            // The result is delivered here even when the status is SUCCESS.
            target.onFailure(responseResult);
        }
    }

    @Override
    public void onError(BaseRequest request, RequestException response) {
        SimpleCallback target = callback;

        if (target != null) {
            target.onLoaded(request, response);
        }
    }

    public ArticleResultParser(SimpleCallback callback) {
        this.callback = callback;
    }
}
