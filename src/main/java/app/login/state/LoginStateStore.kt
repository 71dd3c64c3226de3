/*
 * Keeps two login flags as "1"/"0" strings in a LoginBean held by the application's ObjectStore.
 * The single-flag setters load the stored bean, change one field and save it back.
 * updateLoginState instead builds a new bean holding both flags and saves that. isLoggedIn needs
 * both flags to be "1", and refreshLogin clears both through updateLoginState.
 */
package app.login.state

import app.core.store.ObjectStore
import app.util2.AppUtils
import com.kevin.bbs.logindata.bean.LoginBean

class LoginStateStore : LoginStateController {
    override fun setLoginEnabled(isEnable: Boolean) {
        val store = ObjectStore.getInstance(AppUtils.getApplication())
        val b = store.load(LoginBean::class.java) as LoginBean
        // The login flag is kept in loginState, while setRefreshEnabled writes loginSuccess.
        b.loginState = if (isEnable)
            "1"
        else
            "0"
        store.save(b)
    }

    override fun setRefreshEnabled(isEnable: Boolean) {
        val store = ObjectStore.getInstance(AppUtils.getApplication())
        val b = store.load(LoginBean::class.java) as LoginBean
        b.loginSuccess = if (isEnable)
            "1"
        else
            "0"
        store.save(b)
    }

    override fun isLoggedIn(): Boolean {
        val store = ObjectStore.getInstance(AppUtils.getApplication())
        val b = store.load(LoginBean::class.java) as LoginBean
        // For example, loginSuccess "1" with loginState "0" returns false.
        return b.loginSuccess == "1" && b.loginState == "1"
    }

    override fun updateLoginState(loginEnabled: Boolean, refreshEnabled: Boolean) {
        // as setLoginEnabled and setRefreshEnabled store them
        val loginSuc = if (refreshEnabled)
            "1"
        else
            "0"
        val loginSta = if (loginEnabled)
            "1"
        else
            "0"
        // A new bean is built rather than the stored one loaded, so only these two fields are set
        // on what gets saved.
        val b = LoginBean()
        b.loginSuccess = loginSuc
        b.loginState = loginSta
        val store = ObjectStore.getInstance(AppUtils.getApplication())
        store.save(b)
    }

    override fun refreshLogin() {
        updateLoginState(false, false)
    }
}
