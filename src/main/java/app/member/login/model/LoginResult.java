/*
 * Outcome of a login attempt: a Status and a display message. The constructor starts at
 * OTHER_ERROR, so a page LoginTask doesn't recognise reports that status.
 */
package app.member.login.model;

import app.common.model.BaseModel;

/**
 * 登录返回参数
 */
public final class LoginResult extends BaseModel {
    public LoginResult.Status status;
    public String message;

    public LoginResult() {
        super();
        this.status = LoginResult.Status.OTHER_ERROR;
    }

    public static enum Status {
        SUCCESS,
        PWD_ERROR,
        USER_NONE_EXIST_ERROR,
        CODE_ERROR,
        OTHER_ERROR;

        private Status() {
        }
    }
}
