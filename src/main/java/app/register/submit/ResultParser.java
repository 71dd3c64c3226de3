/*
 * Turns the server's reply to a registration submit into a RegisterResult and passes it to the
 * callback's onFailure, while request errors go to onLoaded. A reply containing the success text
 * marks the member as logged in through MemberInfoManager. Any other reply marks the member as
 * logged out, pulls out the message the page writes by script, and maps that message to a status
 * by keyword.
 */
package app.register.submit;

import app.callback.SimpleCallback;
import app.member.MemberInfoManager;
import app.core.log.Logger;
import app.register.captcha.model.RegisterResult;
import app.set.listeners.CommonUtilsKt;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.List;

public final class ResultParser extends RequestCallback {


    public ResultParser(SimpleCallback<RegisterResult> callback) {
        this.callback= callback;
    }

    public final SimpleCallback<RegisterResult> callback;

    @Override
    public void onSuccess(Object body) {
        String response = (String) body;
        Logger.error("registe  " + response + " ");
        RegisterResult registerResult = new RegisterResult();
        // Success is detected by the substring 注册成功 anywhere in the reply. A null reply falls
        // through to the failure branch, where msg stays null and the result becomes OTHER_ERROR.
        if (response != null && StringsKt.contains(response,"注册成功",false)) {
            registerResult.status = RegisterResult.RegisterStatus.SUCCESS;
            registerResult.message = "注册成功,您已成为本站的正式会员!\n" +
                    "由于系统开启了邮件效验机制，我们已经向您邮箱发送了激活邮件，需要登陆邮箱根据激活邮件提示激活操作后，才能正常会员操作!";

            MemberInfoManager.getInstance().updateLoginState(true,true);

        } else {
            MemberInfoManager.getInstance().updateLoginState(false,false);
            String msg = null;
            if (response != null) {
                // The message is the fourth piece after splitting on document.write(". For
                // example, a("x");b document.write("y"); document.write("Msg"); splits into four
                // pieces, and "Msg");" becomes "Msg". With fewer than three occurrences, there is
                // no message.
                List<String> errors = StringsKt.split(response,new String[]{"document.write(\""},false,0);
                String error = CollectionsKt.getOrNull(errors, 3);
                if (error != null) {
                    msg = CommonUtilsKt.replace(error,"\");","",false,4);
                }
            }

            // Keywords are checked in this order and the first match wins. The email-exists,
            // user-name-exists and captcha cases keep the server's message text, while the last
            // two cases replace it with fixed text.
            if (msg!=null&& StringsKt.contains(msg,"Email已经被另",false)) {
                registerResult.status= RegisterResult.RegisterStatus.EMAIL_EXIST_ERROR;            }
            else if (msg!=null&&StringsKt.contains(msg,"用户名已经存在",false))  {
                registerResult.status= RegisterResult.RegisterStatus.USER_ID_EXIST_ERROR;
            }
            else if (msg!=null&&StringsKt.contains(msg,"验证码错误",false)) {
                registerResult.status= RegisterResult.RegisterStatus.CODE_ERROR;
            } else if (msg!=null&&StringsKt.contains(msg,"访问异常，",false)) {
                registerResult.status = RegisterResult.RegisterStatus.RECOMMENT_WEB_REGISTE;
                msg= "访问异常，推荐用网页登录";
            }
            else {
                registerResult.status = RegisterResult.RegisterStatus. OTHER_ERROR;
                msg="服务器错误";
        }
        registerResult.message = msg;
        }
    // Every reply, successful or not, reaches the callback here, so only the status field tells
    // the cases apart.
    callback.onFailure(registerResult);
    }

    @Override
    public void onError(BaseRequest request, RequestException response) {
        callback.onLoaded(request, response);
    }

}
