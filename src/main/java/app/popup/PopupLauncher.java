/*
 * Shows a fixed alert dialog about payment, and the config argument does not change its title,
 * message or single button.
 */
package app.popup;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * 打赏弹窗。在线支付不在本应用内完成：弹窗只说明暂不能支付（未付款）
 */
public class PopupLauncher {

    public static void show(Context context, PopupConfig config) {
        // With no context there is no dialog; the method returns quietly.
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("打赏作者")
                .setMessage("暂不支持在线支付，感谢支持")
                .setPositiveButton("确定", null)
                .show();
    }
}
