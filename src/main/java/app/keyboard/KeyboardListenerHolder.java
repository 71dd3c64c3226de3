/*
 * Holds the soft keyboard state and its single listener in static fields that any screen can read.
 * The layout listener writes the height and visibility here and calls the listener when they
 * change. hideKeyboard closes the keyboard for the window of a given view.
 */
package app.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的状态：KeyboardLayoutListener 写入高度和是否弹出，状态变化时通知 listener。
 */
public final class KeyboardListenerHolder {

    /**
     * Only one listener is held at a time. Setting a new one replaces the previous screen's
     * listener.
     */
    public static OnKeyboardChangeListener listener;
    public static int keyboardHeight;
    public static boolean keyboardShown;

    /**
     * Hides the soft keyboard of the window the view is in; a null view does nothing.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The view's window token tells the input method which window to hide the keyboard for. A
        // view not attached to a window has no token.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean shown, int height);
    }

    /**
     * The same listener under the name the post screen uses.
     */
    public interface KeyboardStateListener extends OnKeyboardChangeListener {
        /**
         * Implementers write onKeyboardVisibility; the default onKeyboardChange forwards to it, so
         * either interface name can be registered as the listener.
         */
        void onKeyboardVisibility(boolean shown, int height);

        @Override
        default void onKeyboardChange(boolean shown, int height) {
            onKeyboardVisibility(shown, height);
        }
    }
}
