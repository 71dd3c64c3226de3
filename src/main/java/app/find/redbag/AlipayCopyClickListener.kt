/*
 * On click, copies a fixed text to the clipboard and shows a toast. It then tries to open the
 * Alipay app by its package name and closes the red-bag activity. If launching throws, the
 * activity stays open and shows a snackbar instead.
 */
package app.find.redbag

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import app.util2.AppUtils as AppUtil
import com.kevin.wenzhangba.find.redbag.RedBagActivity

class AlipayCopyClickListener(val activity: RedBagActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The M and later branch uses the ClipData clipboard API; older versions set plain text on
        // the legacy clipboard manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager)
                .setPrimaryClip(android.content.ClipData.newPlainText("Label", "123456789"))
        } else {
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager)
                .text = "123456789"
        }
        Toast.makeText(activity.application,"复制成功", Toast.LENGTH_LONG).show()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        val componentName = ComponentName("com.eg.android.AlipayGphone",
            "com.alipay.mobile.quinox.splash.ShareDispenseActivity")
        intent.component = componentName

        // onClickBack runs only if the launch did not throw, so the snackbar appears on a screen
        // that is still open.
        try {
            AppUtil.startMainActivity("com.eg.android.AlipayGphone")
            activity.onClickBack(null)
        } catch (e:Exception) {
            activity.showInfoSnackbar("您没有安装支付宝或安装的版本不支持")
        }

    }


}
