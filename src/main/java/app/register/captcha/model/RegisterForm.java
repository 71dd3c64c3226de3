/*
 * Holds the four values read from the registration page's form inputs, in page order.
 */
package app.register.captcha.model;

import app.common.model.BaseModel;

public final class RegisterForm extends BaseModel {

    public RegisterForm() {
    }

    public String userName;
    public String email;
    public String password;
    public String code;
}
