/*
 * Parses the registration page's HTML into a RegisterForm and passes it to the given callback's
 * onFailure, while request errors go to the callback's onLoaded. The callback must therefore treat
 * onFailure as the path that carries the loaded form, as FormLoadCallback does.
 */
package app.register.submit;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.register.captcha.model.RegisterForm;
import app.set.listeners.CommonUtilsKt;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;
import app.request.exception.RequestException;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

import java.util.ArrayList;

public final class FormInputParser extends RequestCallback {

    public FormInputParser(SimpleCallback<RegisterForm> callback) {
        this.callback= callback;
    }

    public final SimpleCallback<RegisterForm> callback;

    @Override
    public void onSuccess(Object body) {
        String response = (String) body;
        Logger.error("registe  " + response + " ");
        RegisterForm registerResult = new RegisterForm();

        // The first four inputs of the page's form, in page order
        ArrayList inputEls = CommonUtilsKt.parseHtml(response).body().getElementsByTag("body").first().select("form").first().select("input");
        // Inputs are taken by position, not by name: index 0 is the user name, 1 the email, 2 the
        // password and 3 the code. A page with fewer than four inputs makes get throw
        // IndexOutOfBoundsException, and a page without a form makes first() return null before
        // select is reached.
        Node userNameInput = (Element) inputEls.get(0);
        registerResult.userName = userNameInput != null ? userNameInput.attr("value") : null;
        Node emailInput = (Element) inputEls.get(1);
        registerResult.email = emailInput != null ? emailInput.attr("value") : null;
        Node passwordInput = (Element) inputEls.get(2);
        registerResult.password = passwordInput != null ? passwordInput.attr("value") : null;
        Node codeInput = (Element) inputEls.get(3);
        registerResult.code = codeInput != null ? codeInput.attr("value") : null;
        callback.onFailure(registerResult);
    }

    @Override
    public void onError(BaseRequest request, RequestException response) {
        callback.onLoaded(request, response);
    }

}
