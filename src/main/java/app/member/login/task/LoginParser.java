/*
 * Parser for the login response page; its result model is a fresh LoginResult, which starts at
 * OTHER_ERROR and is filled in by LoginTask.
 */
package app.member.login.task;

import app.common.model.BaseModel;
import app.member.login.model.LoginResult;
import app.parser.html.AbstractHtmlParser;
import app.parser.html.ParseCallback;

public  final class LoginParser extends AbstractHtmlParser {
    @Override
    public BaseModel createParser() {
        return (BaseModel)(new LoginResult());
    }

    public  LoginParser(String htmlContent, ParseCallback listener) {
        super(htmlContent, listener);
    }
}
