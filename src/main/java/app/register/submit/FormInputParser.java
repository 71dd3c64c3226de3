package app.register.submit;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.register.captcha.model.RegisterForm;
import app.set.listeners.CommonUtilsKt;
import app.request.BaseRequest;
import app.http.client.request.parse.BaseParser;
import app.http.client.request.response.Response;

import i.b.l.i;
import i.b.l.n;

import java.util.ArrayList;

public final class FormInputParser extends BaseParser<String> {

    public FormInputParser(SimpleCallback<RegisterForm> callback) {
        this.callback= callback;
    }

    public final SimpleCallback<RegisterForm> callback;

    @Override
    public void parseResponse(String response) {
        Logger.error("registe  " + response + " ");
        RegisterForm registerResult = new RegisterForm();

        // The first four inputs of the page's form, in page order
        ArrayList inputEls = CommonUtilsKt.parseHtml(response).Q().G("body").a().N("form").a().N("input");
        // Needs at least four inputs; with fewer, get throws IndexOutOfBoundsException. The null
        // checks cover only null elements.
        n userNameInput = (i) inputEls.get(0);
        registerResult.userName = userNameInput != null ? userNameInput.b("value") : null;
        n emailInput = (i) inputEls.get(1);
        registerResult.email = emailInput != null ? emailInput.b("value") : null;
        n passwordInput = (i) inputEls.get(2);
        registerResult.password = passwordInput != null ? passwordInput.b("value") : null;
        n codeInput = (i) inputEls.get(3);
        registerResult.code = codeInput != null ? codeInput.b("value") : null;
        // Hands the filled form to the callback's onFailure, which receives the parsed result
        // here.
        callback.onFailure(registerResult);
    }

    /**
     * Network and parse errors go to the callback's onLoaded.
     */
    @Override
    public void onError(BaseRequest request, Response response) {
        callback.onLoaded(request, response);
    }

}
