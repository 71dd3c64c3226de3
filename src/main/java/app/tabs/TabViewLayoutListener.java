/*
 * On each layout change of the view it is registered on, passes the stored view to the tab's f
 * method, but only while that stored view is VISIBLE. The reported bounds and v are ignored.
 */
package app.tabs;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabViewLayoutListener implements View.OnLayoutChangeListener {

  public final TabLayout.i_2 tab;
  public final View view;

  public TabViewLayoutListener(final TabLayout.i_2 tab, final View view) {
    this.tab = tab;
    this.view = view;
  }

  @Override
  public void onLayoutChange(
      final View v,
      final int left,
      final int top,
      final int right,
      final int bottom,
      final int leftWas,
      final int topWas,
      final int rightWas,
      final int bottomWas) {
    if (this.view.getVisibility() == View.VISIBLE) {
      this.tab.f(this.view);
    }
  }
}
