package app.home.tab;

import android.widget.TextView;

import app.core.log.Logger;

import com.google.android.material.tabs.TabLayout;
import com.wenzhangba.R;

import kotlin.support.h_2;

/**
 * Styles a tab's label: a and c apply sp_13 with false, b applies sp_18 with true. b also moves
 * the pager to the selected position.
 */
public final class TabSelectListener implements TabLayout.d_2 {
    @Override
    public void a(TabLayout.g_2 tab) {
        if (tab == null) {
            h_2.e("tab");
            throw null;
        }
        // When tab.e is null, the label is not styled.
        if (tab.e != null){
            this.owner.styleTabText((TextView) tab.e.findViewById(R.id.biz_home_category_tab_item_name), R.dimen.sp_13, false);
        }
    }

    @Override
    public void b(TabLayout.g_2 tab) {
        if (tab == null) {
            h_2.e("tab");
            throw null;
        }
        Logger.debugWithTag("zll", String.valueOf(tab.b));
        if (tab.e != null){
            this.owner.styleTabText((TextView) tab.e.findViewById(R.id.biz_home_category_tab_item_name), R.dimen.sp_18, true);
        }
        // Both viewPager and tabLayout must be set before b runs. Otherwise this throws.
        if (this.owner.viewPager == null){
            h_2.d();
            throw null;
        } else if (this.owner.tabLayout == null) {
            h_2.d();
            throw null;
        } else {
            // The position comes from the layout's current selection, not from the tab argument.
            this.owner.viewPager.x(this.owner.tabLayout.getSelectedTabPosition(), false);
        }
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        if (tab == null) {
            h_2.e("tab");
            throw null;
        }
        if (tab.e != null){
            this.owner.styleTabText((TextView) tab.e.findViewById(R.id.biz_home_category_tab_item_name), R.dimen.sp_13, false);
        }
    }

    public final CategoryFragment owner;

    public TabSelectListener(CategoryFragment owner) {
        this.owner = owner;
    }
}
