package app.category;

import android.view.View;

import kotlin.support.h_2;

@f.c_2
public final class ClickDelegate implements View.OnClickListener {
    public final CategoryFragment owner;

    /**
     * Every click goes to the owning fragment, and the clicked view is passed to showInfoPopup.
     */
    public ClickDelegate(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment owner = this.owner;
        h_2.b(view, "it");
        owner.showInfoPopup(view);
    }
}
