/*
 * Callback that BaseDialog calls on dismissal, passing itself as the host.
 */
package app.widget.dialog;

public interface OnDialogDismissListener {
    /**
     * 对话框关闭时回调
     */
    void onDismiss(DialogHost dialogHost);
}
