/*
 * Holds two String values with plain getters and setters, no checks and no defaults, so each stays
 * null until its setter runs.
 */
package com.kevin.bbs.logindata.bean;

import app.common.model.BaseModel;

public final class LoginBean extends BaseModel {

    private String loginState;
    private String loginSuccess;

    public final String getLoginState() {
        return loginState;
    }

    public final String getLoginSuccess() {
        return loginSuccess;
    }

    public final void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public final void setLoginSuccess(String loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
