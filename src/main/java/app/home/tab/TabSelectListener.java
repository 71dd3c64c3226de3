/*
 * Listens to a CategoryFragment's TabLayout and restyles tab labels through the fragment's
 * styleTabText as tabs change state. Each callback finds the label by id inside the tab's custom
 * view, so a tab without a custom view keeps its style. Selection also drives the fragment's
 * pager, so the fragment's viewPager and tabLayout must be set before the first tab is selected.
 */
package app.home.tab;

import android.widget.TextView;

import app.core.log.Logger;

import com.google.android.material.tabs.TabLayout;
import com.wenzhangba.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Styles a tab's label: a and b apply sp_18 with true, c applies sp_13 with false. b also moves
 * the pager to the selected position.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // A null tab throws through Kotlin's Intrinsics before any view is touched, and the same
        // guard opens each callback.
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }
        // When the tab has no custom view, the label is not styled.
        if (tab.getCustomView() != null){
            this.owner.styleTabText((TextView) tab.getCustomView().findViewById(R.id.biz_home_category_tab_item_name), R.dimen.sp_18, true);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }
        // String.valueOf turns a missing tab text into "null" rather than failing.
        Logger.debugWithTag("zll", String.valueOf(tab.getText()));
        if (tab.getCustomView() != null){
            this.owner.styleTabText((TextView) tab.getCustomView().findViewById(R.id.biz_home_category_tab_item_name), R.dimen.sp_18, true);
        }
        // A null pager or tab layout throws NullPointerException, and the page does not change.
        if (this.owner.viewPager == null){
            Intrinsics.throwNpe();
            throw null;
        } else if (this.owner.tabLayout == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            // Selecting the third tab gives position 2, so the pager moves to item 2, with false
            // passed as the second argument.
            this.owner.viewPager.setCurrentItem(this.owner.tabLayout.getSelectedTabPosition(), false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }
        if (tab.getCustomView() != null){
            this.owner.styleTabText((TextView) tab.getCustomView().findViewById(R.id.biz_home_category_tab_item_name), R.dimen.sp_13, false);
        }
    }

    public final CategoryFragment owner;

    public TabSelectListener(CategoryFragment owner) {
        this.owner = owner;
    }
}
