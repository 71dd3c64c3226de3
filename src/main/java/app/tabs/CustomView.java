/*
 * A plain View subclass that adds nothing and has only the Context constructor.
 */
package app.tabs;

import android.content.Context;
import android.view.View;

public class CustomView extends View {

  public CustomView(Context context) {
    super(context);
  }
}
