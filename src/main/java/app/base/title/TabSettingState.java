package app.base.title;

import com.wenzhangba.R;

import d.j.i_2;
import d.j.j_2;
import d.j.k;

/**
 * Per-tab display state. Every field is created in the constructor, so none is null afterwards. A
 * new value is written to b, and d() is called only when the value differs from the current b.
 */
public class TabSettingState {
    public j_2<String> titleData;
    public j_2<String> subtitleData;
    public k tabIcon;
    public k selectedTabIcon;
    public i_2 checked;
    public i_2 empty;
    public i_2 expanded;
    public i_2 selected;
    public i_2 hidden;

    public TabSettingState(String title, boolean checked) {
        this.titleData = new j_2<>();
        this.subtitleData = new j_2<>();
        this.tabIcon = new k();
        this.selectedTabIcon = new k();
        this.checked = new i_2();
        this.empty = new i_2();
        this.expanded = new i_2();
        this.selected = new i_2();
        this.hidden = new i_2();
        // The title comparison is by reference, so an equal but distinct string still counts as a
        // change.
        if (title != this.titleData.b) {
            this.titleData.b = title;
            this.titleData.d();
        }
        this.empty.h(title == null || "".equals(title));
        if (checked != this.checked.b) {
            this.checked.b = checked;
            this.checked.d();
        }
        this.hidden.h(false);
        // Both icons start from the same resource. updateSelection only ever replaces tabIcon.
        this.selectedTabIcon.h(R.mipmap.ic_tab_setting_hl);
        this.tabIcon.h(R.mipmap.ic_tab_setting_hl);
    }

    /**
     * Returns this so calls can be chained.
     */
    public TabSettingState updateSelection(boolean selected, int iconRes) {
        if (selected != this.selected.b) {
            this.selected.b = selected;
            this.selected.d();
        }
        if (iconRes != this.tabIcon.b) {
            this.tabIcon.b = iconRes;
            this.tabIcon.d();
        }
        return this;
    }
}
