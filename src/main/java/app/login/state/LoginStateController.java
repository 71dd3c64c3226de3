/*
 * Interface for switching login and refresh on or off, checking whether a user is logged in, and
 * refreshing that login.
 */
package app.login.state;

public interface LoginStateController {
    void setLoginEnabled(boolean enabled);

    /**
     * 设置是否允许刷新接口
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * 是否已登录可用
     */
    boolean isLoggedIn();

    /**
     * 统一管理登录态的开关
     */
    void updateLoginState(boolean loginEnabled, boolean refreshEnabled);

    /**
     * 刷新登录态
     */
    void refreshLogin();
}
