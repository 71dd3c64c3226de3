/*
 * Base activity that gives subclasses a lazily built vertical container, a snackbar overlay inside
 * it, one reusable ProgressHud loading dialog, and top snackbars for info and warning messages.
 * obtainViewModel caches one PageViewModel from ViewModelProvider and hands the activity to its
 * pageLiveData, detailData and statusData, with pageLiveData set only while active is true.
 * ensureOverlay and removeOverlay both work on whatever view the container property currently
 * returns. The Parcelable side writes and reads only the active flag, as one byte.
 */
package app.ui.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import app.view.feedback.ErrorReporter
import app.view.feedback.ProgressReporter
import app.view.overlay.OverlayHost
import app.view.overlay.SnackbarOverlay
import app.widget.progress.ProgressHud
import com.github.topbottomsnackbar.TBSnackbar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

open class BaseActivity : AppCompatActivity, OverlayHost, ProgressReporter, ErrorReporter, Parcelable {

    private var viewModel: PageViewModel? = null

    /**
     * Decides whether obtainViewModel passes this activity or null as pageLiveData, and is the
     * only state that goes through a Parcel.
     */
    protected open var active = true

    override var overlay: SnackbarOverlay? = null

    private var containerView: ViewGroup? = null

    private var loadingDialog: ProgressHud? = null

    /**
     * The overlay is built only once, so later calls return the existing one and ignore the
     * listener they pass. Index 0 puts it ahead of the container's other children.
     */
    override fun ensureOverlay(listener: SnackbarOverlay.OverlayListener?): SnackbarOverlay? {
        if (overlay == null) {
            overlay = SnackbarOverlay(this).apply { this.setListener(listener) }
            container.addView(overlay, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        return overlay
    }

    fun <T : PageViewModel> obtainViewModel(clazz: Class<T>): T {
        // Only the first call creates the view model. Later calls return that cached instance
        // whatever class they pass.
        if (viewModel == null) viewModel = ViewModelProvider(this).get(clazz)
        viewModel?.apply {
            // This runs on every call, so a change to active shows up at the next obtainViewModel
            // call.
            pageLiveData = if (active) this@BaseActivity else null
            detailData = this@BaseActivity
            statusData = this@BaseActivity
        }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

    constructor()

    private constructor(parcel: Parcel) {
        // Any nonzero byte reads as true, which matches writeToParcel writing 1 or 0.
        active = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun showInfoSnackbar(message: String?) {
        if (!TextUtils.isEmpty(message))
            TBSnackbar.make(window?.decorView!!, message.toString(), 0, 3).show()
    }

    override fun removeOverlay() {
        if(overlay != null) {
            container.removeView(overlay)
            overlay = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun showLoading(message: String?) {
        if (TextUtils.isEmpty(message) || isFinishing) return
        // The first call creates and shows the dialog. Later calls reuse it, update its text and
        // show it again only if it was hidden.
        if(loadingDialog == null) loadingDialog = ProgressHud.show(this, message)
        else loadingDialog?.apply {
            setMessage(message)
            if(!isShowing) show()
        }
    }

    override fun hideLoading() {
        // Nothing is dismissed while the activity is finishing; onDestroy dismisses the dialog
        // then.
        if(loadingDialog != null && !isFinishing) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun onDestroy() {
        // The dismiss is unconditional and comes before super.onDestroy, so the dialog does not
        // outlive the activity.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (active) 1 else 0)
    }

    /**
     * Same as obtainViewModel / container, under the names some activities call.
     */
    fun <T : PageViewModel> getViewModel(clazz: Class<T>): T = obtainViewModel(clazz)

    fun getContentLayout(): ViewGroup = container

    /**
     * Same as showInfoSnackbar.
     */
    fun showMessage(message: String?) = showInfoSnackbar(message)

    override fun showWarningSnackbar(message: String?) {
        if(!TextUtils.isEmpty(message))
            TBSnackbar.make(window?.decorView!!, message.toString(), -1, 2).show()
    }

    var container: ViewGroup
        set(value) { containerView = value }
        get() {
            // The layout is created on first read unless a value was set earlier. clipChildren
            // false lets child views draw outside their own bounds.
            if(containerView == null) containerView = LinearLayout(this).apply {
                clipChildren = false
                orientation = LinearLayout.VERTICAL
            }
            return containerView!!
        }

    /**
     * Rebuilds through the private constructor, which restores only active.
     */
    companion object CREATOR : Parcelable.Creator<BaseActivity> {
        override fun createFromParcel(parcel: Parcel): BaseActivity {
            return BaseActivity(parcel)
        }

        override fun newArray(size: Int): Array<BaseActivity?> {
            return arrayOfNulls(size)
        }
    }

}
