/*
 * Click listener that hands each clicked view to its CategoryFragment's showInfoPopup, after a
 * Kotlin null check on the view that throws if it is null.
 */
package app.category;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata
public final class ClickDelegate implements View.OnClickListener {
    public final CategoryFragment owner;

    public ClickDelegate(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment owner = this.owner;
        Intrinsics.checkExpressionValueIsNotNull(view, "it");
        owner.showInfoPopup(view);
    }
}
