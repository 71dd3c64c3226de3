/*
 * Show listener that BaseDialog attaches before each show; it holds that dialog, but its onShow
 * does nothing.
 */
package app.widget.dialog;

import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final BaseDialog baseDialog;

    public DialogShowListener(BaseDialog dialog) {
        this.baseDialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // 显示时无需额外处理
    }
}
