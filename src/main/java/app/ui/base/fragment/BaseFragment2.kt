/*
 * Fragment version of the same page helpers: a lazy vertical container2 holding the overlay at
 * index 0, the loading dialog kept in dialog, top snackbars, and view model wiring. The view model
 * comes either from the host activity's ViewModelProvider or from the fragment's own. Both paths
 * cache it in viewModel2, so whichever runs first decides which owner the instance belongs to.
 * Each path gives the fragment to pageLiveData (only while active2 is true), detailData and
 * statusData. onDestroyView calls super and then onViewDestroyed.
 */
package app.ui.base.fragment

import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.ui.base.PageViewModel
import app.view.feedback.ErrorReporter
import app.view.feedback.ProgressReporter
import app.view.overlay.OverlayHost
import app.view.overlay.SnackbarOverlay
import app.widget.progress.ProgressHud
import com.github.topbottomsnackbar.TBSnackbar
import androidx.lifecycle.ViewModelProvider

open class BaseFragment2: BaseFragment(), OverlayHost, ProgressReporter, ErrorReporter {

    override var overlay: SnackbarOverlay? = null

    protected var viewModel2: PageViewModel? = null

    protected open var active2 = true

    private var containerLayout: LinearLayout? = null

    override fun ensureOverlay(listener: SnackbarOverlay.OverlayListener?): SnackbarOverlay? {
        if (overlay == null) {
            // The overlay is created with the activity the fragment has at the time of the first
            // call.
            overlay = SnackbarOverlay(activity).apply { this.setListener(listener) }
            container2.addView(overlay, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        return overlay
    }

    override fun showLoading(message: String?) {
        // Nothing is shown for an empty message, for no attached activity, or for a finishing
        // activity. Otherwise one dialog is created and then reused, with its text updated.
        if (TextUtils.isEmpty(message)) return
        activity?.let{
            if(it.isFinishing) return
            if (dialog == null) dialog = ProgressHud.show(it, message)
            else dialog?.let{ mProgress ->
                mProgress.setMessage(message)
                if (!mProgress.isShowing) mProgress.show()
            }
        }
    }

    override fun hideLoading() {
        // Dismisses only when a dialog exists, an activity is attached and it is not finishing. In
        // any other case the dialog reference is kept.
        dialog?.let { activity?.let{ activity -> if(!activity.isFinishing) {
            dialog!!.dismiss()
            dialog = null
        }}}
    }

    fun <T : PageViewModel> obtainViewModelFromActivity(clazz: Class<T>): T {
        // Scoping to the host activity lets fragments of that activity share one instance. With no
        // activity attached, viewModel2 stays null.
        if (viewModel2 == null) viewModel2 = activity?.let { ViewModelProvider(it).get(clazz) }
        viewModel2?.apply {
            pageLiveData = if (active2) this@BaseFragment2 else null
            detailData = this@BaseFragment2
            statusData = this@BaseFragment2
        }
        return viewModel2 as T
    }

    /**
     * Same as obtainViewModelFromActivity (the activity's view model).
     */
    fun <T : PageViewModel> obtainViewModel(clazz: Class<T>): T = obtainViewModelFromActivity(clazz)

    fun <T : PageViewModel> obtainViewModel2(clazz: Class<T>): T {
        // Scoped to this fragment. Because viewModel2 is shared with obtainViewModelFromActivity,
        // once either call sets it, this call only rewires the existing instance.
        if (viewModel2 == null) viewModel2 = ViewModelProvider(this).get(clazz)
        viewModel2?.apply {
            pageLiveData = if (active2) this@BaseFragment2 else null
            detailData = this@BaseFragment2
            statusData = this@BaseFragment2
        }
        return viewModel2 as T
    }

    override fun showInfoSnackbar(message: String?) {
        if (!TextUtils.isEmpty(message))
            // Empty or null messages show nothing, so message is non-null here.
            TBSnackbar.make(activity!!.window.decorView, message.toString(), 0, 3).show()
    }

    override fun removeOverlay() {
        if(overlay != null) {
            container2.removeView(overlay)
            overlay = null
        }
    }

    override fun onViewDestroyed() {
        throw NullPointerException()
    }

    override fun showWarningSnackbar(message: String?) {
        if(!TextUtils.isEmpty(message))
            TBSnackbar.make(activity!!.window.decorView, message, -1, 2).show()
    }

    val container2: ViewGroup
        get() {
            // Built once on first read, using the activity attached at that moment.
            if(containerLayout == null) containerLayout = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                clipChildren = false
            }
            return containerLayout!!
        }

    override fun onDestroyView() {
        // The super call runs first, then the onViewDestroyed hook.
        super.onDestroyView()
        this.onViewDestroyed()
    }

}

/**
 * container2 under the name some fragments read (a member named container would clash with
 * MineFragment.getContainer()).
 */
val BaseFragment2.container: ViewGroup
    get() = container2
