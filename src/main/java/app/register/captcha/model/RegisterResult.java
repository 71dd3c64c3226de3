/*
 * Carries a registration outcome: status starts as OTHER_ERROR until ResultParser sets it, and
 * message holds the text to show.
 */
package app.register.captcha.model;

import app.common.model.BaseModel;

public final class RegisterResult extends BaseModel {
    public String message;
    public RegisterStatus status = RegisterStatus.OTHER_ERROR;

    public enum RegisterStatus {
        SUCCESS,
        USER_ID_EXIST_ERROR,
        EMAIL_EXIST_ERROR,
        CODE_ERROR,
        RECOMMENT_WEB_REGISTE,
        OTHER_ERROR
    }
}
