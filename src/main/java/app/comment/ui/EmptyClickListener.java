package app.comment.ui;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
   /**
    * One shared listener serves every comment row because it keeps no state.
    */
   public static final EmptyClickListener INSTANCE = new EmptyClickListener();

   // Consumes clicks on the whole comment item without doing anything.
   @Override
   public final void onClick(View it) {
   }
}
