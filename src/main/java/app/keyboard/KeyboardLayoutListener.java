/*
 * On each global layout of the watched view, measures the keyboard as the view height minus the
 * visible frame bottom. It keeps that height and the shown state in KeyboardListenerHolder, and
 * notifies its listener only when the shown state changes.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.store.ObjectStore;
import app.util2.AppUtils;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View view;

    public KeyboardLayoutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        View view = this.view;
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        int height = view.getHeight();
        // The height is always stored but saved only above 20; for example, a height of 2000 and a
        // bottom of 1200 give 800 and a save.
        if ((KeyboardListenerHolder.keyboardHeight = height - bottom) > 20) {
            ObjectStore.getInstance(AppUtils.getApplication()).save(new KeyboardHeightEvent(KeyboardListenerHolder.keyboardHeight, System.currentTimeMillis()));
        }
        // keyboard is considered shown when the visible frame covers less than 80% of the view
        boolean shown = (double) bottom / height < 0.8;
        if (shown != KeyboardListenerHolder.keyboardShown) {
            KeyboardListenerHolder.OnKeyboardChangeListener listener = KeyboardListenerHolder.listener;
            if (listener != null) {
                listener.onKeyboardChange(shown, KeyboardListenerHolder.keyboardHeight);
            }
        }
        // Updated after the comparison so the next layout compares against this one.
        KeyboardListenerHolder.keyboardShown = shown;
    }
}
