/*
 * A shared click listener that does nothing except fail Kotlin's non-null check when it gets a
 * null view. It is used where a button needs a listener but no action.
 */
package app.register;

import android.view.View;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
            throw null;
        }
    }
}
