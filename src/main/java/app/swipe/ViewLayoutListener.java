/*
 * A callback that receives a view and its new left, top, right and bottom bounds.
 */
package app.swipe;

import android.view.View;

public interface ViewLayoutListener {
  void onLayoutChanged(View v, int left, int top, int right, int bottom);
}
