/*
 * Runs the login screen. Two MotionLayouts animate the title and the form, and LoginViewModel
 * supplies a captcha bitmap and a login result to observers that act on this activity. The
 * layout's outer container starts fully transparent. onResume starts the enter transitions after
 * 250 ms and asks for a fresh captcha. Back presses play the transitions in reverse instead of
 * closing the screen. The click, editor and transition listeners each receive the activity. While
 * the activity is registered, from onCreate to onDestroy, an EventBus CommentUtils event finishes
 * it. applyTitleAlpha scales the status bar colour's alpha by a 0 to 1 factor.
 */
package com.kevin.wenzhangba.login

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.parser.article.CommentUtils
import app.ui.base.BaseBindingActivity
import app.base.title.TabSettingState
import app.login.motion.LoginSubmitClickListener as AgreementClickListener
import app.login.motion.LoginBitmapCallback
import app.login.motion.ForgetPasswordClickListener as HelpClickListener
import app.login.motion.LoginEditorActionListener as LoginRegEditDelegate
import app.login.motion.LoginResultObserver as LoginResultObserverOf
import app.login.motion.LoginTransitionListener
import app.login.motion.LoginMotionListener as MotionTransitionListener
import app.login.motion.RegisterClickListener
import app.login.ui.binding.BizLoginBaseBinding as LoginBinding
import app.member.login.LoginViewModel
import app.statusbar.StatusBarConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.wenzhangba.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The observers are generic in a type they don't use; here they observe any value. */
private typealias CaptchaObserver = LoginBitmapCallback<Any>
private typealias LoginResultObserver = LoginResultObserverOf<Any>

@Route(path = "/Login/path", name = "详情界面")
class BizLoginActivity : BaseBindingActivity<LoginBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.biz_activity_login)
        getBinding()?.run {
            setViewModel(pageLiveData?.getValue())
        }

        // The grandparent of rootMotionLayout is made transparent. The cast assumes both parents
        // exist and that the grandparent is a ViewGroup.
        val rootGroup = getBinding()?.rootMotionLayout?.parent?.parent as ViewGroup
        rootGroup.alpha = 0.0f

        getBinding()?.titleMotionLayout?.setTransitionListener(MotionTransitionListener(this))
        getBinding()?.rootMotionLayout?.setTransitionListener(LoginTransitionListener(this))

        getBinding()?.accountEditView?.setRightTextEnabled(true)
        getBinding()?.accountEditView?.setDelegate(LoginRegEditDelegate(this))
        getBinding()?.registerText?.setOnClickListener(RegisterClickListener(this))
        getBinding()?.agreementText?.setOnClickListener(AgreementClickListener(this))
        getBinding()?.helpText?.setOnClickListener(HelpClickListener(this))

        val viewModel = obtainViewModel(LoginViewModel::class.java)
        viewModel.captchaBitmap.observe(this, CaptchaObserver(this))
        viewModel.loginResult.observe(this, LoginResultObserver(this))
        EventBus.getDefault().register(this);
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back to the screen plays the transitions toward
        // their end state again.
        handler.postDelayed({
            getBinding()?.titleMotionLayout?.transitionToEnd()
            getBinding()?.rootMotionLayout?.transitionToEnd()
        }, 250);

        // A new captcha is requested on each resume, including when returning from another screen.
        obtainViewModel(LoginViewModel::class.java).loadCaptcha()
    }

    override fun getSystemBarConfing(): StatusBarConfig {
        val statusBarConfig = super.getSystemBarConfing()
        statusBarConfig.translucent = true
        statusBarConfig.contentView = container
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.td_translate);
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return statusBarConfig
    }

    override fun finish() {
        super.finish()
        // Both animations are slide_none, so this screen closes without the slide-out used by the
        // list screens.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_none)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationFinishActivity(event: CommentUtils?) {
        finish()
    }

    // The title bar back action follows the same path as the system back key.
    override fun onClickBack(@Suppress("UNUSED_PARAMETER") v: View?) {
        onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    override fun onBackPressed() {
        // super is not called, so back alone does not finish the activity here; it only plays both
        // transitions toward their start state.
        getBinding()?.titleMotionLayout?.transitionToStart()
        getBinding()?.rootMotionLayout?.transitionToStart()
    }

    override fun createPageState(): TabSettingState? {
        return TabSettingState("登录", true)
    }

    companion object {
        const val DEFAULT_INT = 0
        @JvmStatic
        fun applyTitleAlpha(activity: BizLoginActivity, alpha: Float) {
            // Worked example: if titleBgStartAlpha has alpha 200 and alpha is 0.5, the new alpha
            // is (200 * 0.5).toInt() = 100 with the same red, green and blue. A factor of 0 gives
            // a fully transparent bar and 1 gives the original colour.
            val endColor = ContextCompat.getColor(activity, R.color.titleBgStartAlpha)
            val resultColor = Color.argb(
                (Color.alpha(endColor) * alpha).toInt(),
                Color.red(endColor),
                Color.green(endColor),
                Color.blue(endColor)
            )
            // The config comes from getSystemBarConfing, so it keeps that method's translucency
            // and transparent navigation bar. Only the status bar colour and frontDark are
            // replaced before applySystemBar.
            val statusBarConfig: StatusBarConfig = activity.getSystemBarConfing()
            statusBarConfig.statusBarColor = resultColor
            statusBarConfig.frontDark = true
            activity.applySystemBar(statusBarConfig)
        }
    }


}
