/*
 * Turns the login response page into a LoginResult. It wraps the HTML in a LoginParser whose
 * listener is a LoginResultCallback, attaches the page source to the result, and picks a status
 * and message by searching the page HTML for marker text. The result then goes to that listener.
 * Request errors go straight to the callback and switch off login in the login state controller.
 */
package app.member.login.task;

import app.callback.SimpleCallback;
import app.common.model.BaseModel;
import app.login.state.LoginStateController;
import app.member.MemberInfoManager;
import app.member.login.model.LoginResult;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;
import app.request.BaseRequest;
import app.request.callback.ResponseCallback;
import app.request.exception.RequestException;
import app.set.listeners.CommonUtilsKt;

import kotlin.text.StringsKt;

import org.jsoup.nodes.Element;

public final class LoginTask extends ResponseCallback {
    public final SimpleCallback callback;


    @Override
    public void onSuccess(final Object response) {
        String html = (String)response;
        // LoginResultCallback keeps a reference to this task to reach its callback.
        AbstractHtmlParser parser = new LoginParser(html, new LoginResultCallback(this));
        Element element = CommonUtilsKt.parseHtml(parser.htmlContent);

        // The cast throws ClassCastException unless parser.bean holds a LoginResult; the page
        // source is attached before any status is chosen.
        BaseModel bean = (LoginResult)parser.bean;
        bean.setSourceData(element.html());
        LoginResult bean_ = (LoginResult)parser.bean;
        LoginResult.Status status = LoginResult.Status.OTHER_ERROR;
        Element html_ = element.getElementsByTag("head").first();
        element.getElementsByTag("body").first();
        // A page with no head element, or no head text, counts as OTHER_ERROR without any marker
        // search.
        if ((html_ != null ? html_.text() : null) == null) {
            if (bean_ != null) {
                bean_.status = status;
            }
        } else {
            if (bean_ != null) {
                bean_.status = status;
            }
            // The returned page text tells which login outcome occurred
            if (StringsKt.contains(element.html(), "showloginstatic", false)) {
                if (bean_ != null) {
                    bean_.status = LoginResult.Status.SUCCESS;
                }

                if (bean_ != null) {
                    bean_.message = "登录成功";
                }
            } else {
                // Markers are tried in order and the first match wins: success, then captcha
                // error, wrong password, unknown user name. A page with none keeps OTHER_ERROR and
                // a null message.
                if (StringsKt.contains(element.html(), "验证码错误", false)) {
                    if (bean_ != null) {
                        bean_.status = LoginResult.Status.CODE_ERROR;
                    }

                    if (bean_ != null) {
                        bean_.message = "验证码错误!!!";
                    }
                } else {
                    if (StringsKt.contains(element.html(), "密码错误", false)) {
                        if (bean_ != null) {
                            bean_.status = LoginResult.Status.PWD_ERROR;
                        }

                        if (bean_ != null) {
                            bean_.message = "密码错误!!!";
                        }
                    } else {
                        if (StringsKt.contains(element.html(), "用户名不存在", false)) {
                            if (bean_ != null) {
                                bean_.status = LoginResult.Status.USER_NONE_EXIST_ERROR;
                            }

                            if (bean_ != null) {
                                bean_.message = "用户名不存在!!!";
                            }
                        }
                    }
                }
            }
        }

        // Delivery goes through the listener given to the parser, here the LoginResultCallback
        // built above.
        ParseCallback listener = parser.listener;
        if (listener != null) {
            listener.onParsed(parser.bean);
        }

    }

    @Override
    public void onError(BaseRequest request_, RequestException error) {
        // callback is used without a null check, so LoginTask needs a non-null callback.
        this.callback.onLoaded(request_, error);
        MemberInfoManager.Singleton holder = MemberInfoManager.holder;
        LoginStateController controller = holder.getInstance().loginStateController;
        if (controller != null) {
            controller.setLoginEnabled(false);
        }

    }

    public LoginTask(SimpleCallback callback) {
        this.callback = callback;
    }

}
