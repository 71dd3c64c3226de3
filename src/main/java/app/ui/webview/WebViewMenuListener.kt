/*
 * Handles a click on a view by showing a popup list of five actions below that view and running
 * the chosen one against the activity's web view. Each action reads the web view's current URL or
 * title when it runs: reload, copy to the clipboard, share as plain text through a chooser, save
 * as a favorite, or open in an outside app. Saving a favorite writes a row through the Room
 * factory and also posts a FavoriteEvent on the default EventBus, so subscribers are told.
 */
package app.ui.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import app.data.room.favorite.FavoriteEntry
import app.parser.article.FavoriteEvent
import app.ui.popup.ItemPopupHelper
import app.util.CommonUtils
import app.util2.AppUtils
import com.kevin.bbs.base.webview.BBSBaseLayoutWebView
import com.kevin.biz.roomdata.FactoryData
import com.kevin.webview.WebViewActivity
import com.wenzhangba.R
import org.greenrobot.eventbus.EventBus

/**
 * The activity must hold a view with id bizWebview; the property looks it up on every access, so
 * each action sees the view as it is when the action runs.
 */
class WebViewMenuListener(val activity: WebViewActivity) : View.OnClickListener {

    // Web view hosted by the activity
    private val bizWebview: BBSBaseLayoutWebView
        get() = activity.findViewById(R.id.bizWebview)

    override fun onClick(v: View) {
        val itemPopupHelper = ItemPopupHelper(activity!!)
        // These labels are also the keys matched in onItemSelected, so each entry must equal a
        // branch string exactly; their order here is the order shown in the popup.
        val mCacheItem = ArrayList(
                mutableListOf(
                        "刷新", "复制", "分享", "收藏", "浏览器打开"
                )
        )
        itemPopupHelper.createPopupWindow(mCacheItem, DismissListener, object : ItemPopupHelper.ItemSelectListener {
            override fun onItemSelected(index: Int, text: String?) {
                // Dispatch goes by the label text and ignores the index; text matching no branch
                // does nothing.
                when (text) {
                    "刷新" -> {
                        // Reloads whatever URL the web view currently shows, not the one it first
                        // opened.
                        bizWebview.loadPage(bizWebview.currentUrl)
                    }
                    "复制" -> {
                        // From API 23 up it uses the content clipboard with a plain-text clip;
                        // below that it uses the older text-only clipboard service.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val clip = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clip.setPrimaryClip(ClipData.newPlainText("Label", bizWebview.currentUrl))
                        } else {
                            val clip = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
                            clip.text = bizWebview.currentUrl
                        }
                        Toast.makeText(activity?.application, "复制成功", Toast.LENGTH_LONG).show()
                    }
                    "收藏" -> {
                        val favorite = FavoriteEntry()
                        favorite.time = System.currentTimeMillis()
                        favorite.title = bizWebview.title
                        favorite.url = bizWebview.currentUrl
                        favorite.color = Color.parseColor(CommonUtils.randomHexColor())
                        // The safe calls mean a null factory or DAO skips the insert, yet the
                        // event and the success toast below still follow.
                        FactoryData.getInstance(AppUtils.getApplication())?.favoriteDao()?.insert(favorite)
                        EventBus.getDefault().post(FavoriteEvent())
                        Toast.makeText(activity?.application, "收藏成功", Toast.LENGTH_LONG).show()
                    }
                    "浏览器打开" -> {
                        val uri = Uri.parse(bizWebview.currentUrl)
                        // The system picks an app able to view the URI, so the page leaves the
                        // in-app web view.
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    }
                    "分享" -> {
                        val title = bizWebview.title
                        val url = bizWebview.currentUrl
                        val shareChooserTitle = CommonUtils.convertChineseScript("来自文章吧的分享")
                        // Title and URL go on separate lines, e.g. title "Home" and URL "x" give
                        // "Home", a newline, then "x".
                        val information = "$title\n$url"
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, information)
                        val shareIntent = Intent.createChooser(intent, shareChooserTitle)
                        activity?.startActivity(shareIntent)
                    }
                }
            }

        })
        // The listeners are set before the popup is shown, and it opens anchored below the clicked
        // view.
        itemPopupHelper.showPopDown(v)
    }

    /**
     * Stateless, so one shared object serves every popup; dismissing needs no cleanup.
     */
    object DismissListener : PopupWindow.OnDismissListener {
        override fun onDismiss() {
        }
    }

}
