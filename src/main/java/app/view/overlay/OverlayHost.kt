/*
 * Implementers keep the current overlay in the overlay property and supply ensureOverlay and
 * removeOverlay; showRetry and dismiss are defaults that forward to them with no other effect.
 */
package app.view.overlay

/**
 * 页面上的重试遮罩：ensureOverlay 显示（已有则复用），removeOverlay 移除
 */
interface OverlayHost {

    var overlay: SnackbarOverlay?

    fun ensureOverlay(listener: SnackbarOverlay.OverlayListener?): SnackbarOverlay?

    fun removeOverlay()

    /**
     * Same as ensureOverlay / removeOverlay, under the names some callers use.
     */
    fun showRetry(listener: SnackbarOverlay.OverlayListener?): SnackbarOverlay? = ensureOverlay(listener)

    fun dismiss() = removeOverlay()
}
