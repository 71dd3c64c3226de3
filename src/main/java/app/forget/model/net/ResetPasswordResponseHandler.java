/*
 * Parses the raw text reply of the reset-password request into a ResetResult and hands it to the
 * wrapped callback, while request failures are forwarded unchanged. The reply carries its message
 * inside a script write call. That message is cut out and classified into a status by fixed
 * phrases.
 */
package app.forget.model.net;

import app.callback.SimpleCallback;
import app.forget.model.ResetResult;
import app.set.listeners.CommonUtilsKt;
import app.core.log.Logger;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.request.callback.RequestCallback;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ResetPasswordResponseHandler extends RequestCallback {
    public final SimpleCallback callback;
    
    public ResetPasswordResponseHandler(final SimpleCallback callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public void onError(final BaseRequest baseRequest, final RequestException ex) {
        this.callback.onError(baseRequest, ex);
    }
    
    @Override
    public void onSuccess(final Object o) {
        final String s = (String) o;
        Logger.error("forget  " + s + " ");
        String s3;
        String s2;
        // Splitting on the document.write(" marker and taking index 3 selects the text after the
        // third marker. A null reply, or one with fewer than three markers, gives null and ends in
        // OTHER_ERROR.
        if (s != null && (s3 = CollectionsKt.getOrNull(StringsKt.split(s, new String[] { "document.write(\"" }, false, 0), 3)) != null) {
            s2 = CommonUtilsKt.replace(s3, "\");", "", false, 4);
        }
        else {
            s2 = null;
        }
        final ResetResult resetResult = new ResetResult();
        // Phrases are tested in this order and the first match wins. The ID and fallback cases
        // replace the message with fixed user-facing text, so every branch leaves a non-null
        // message.
        if (s2 != null && StringsKt.contains(s2, "验证码已经发送到", false)) {
            resetResult.status = ResetResult.ResetStatus.SUCCESS;
        }
        else if (s2 != null && StringsKt.contains(s2, "分钟后再重新申请", false)) {
            resetResult.status = ResetResult.ResetStatus.TRY_LATER;
        }
        else if (s2 != null && StringsKt.contains(s2, "用户ID输入错误", false)) {
            resetResult.status = ResetResult.ResetStatus.ID_ERROR;
            s2 = "用户名或邮箱有误";
        }
        else if (s2 != null && StringsKt.contains(s2, "验证码输入错误", false)) {
            resetResult.status = ResetResult.ResetStatus.VERFICATION_ERROR;
        }
        else {
            resetResult.status = ResetResult.ResetStatus.OTHER_ERROR;
            s2 = "服务器返回数据异常";
        }
        resetResult.message = s2;
        this.callback.onSuccess(resetResult);
    }
}
