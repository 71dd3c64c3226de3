/*
 * Holds the bindable display state of one tab: title, subtitle, two icon resources and five flags.
 * The constructor fills it from a title and a checked flag, and updateSelection() later changes
 * the selected flag and the shown icon, returning the same object so calls can be chained.
 */
package app.base.title;

import com.wenzhangba.R;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

/**
 * Per-tab display state. Every field is created in the constructor, so none is null afterwards. A
 * new value is stored by set(), and notifyChange() is called only when the value differs from
 * the current one.
 */
public class TabSettingState {
    public ObservableField<String> titleData;
    public ObservableField<String> subtitleData;
    public ObservableInt tabIcon;
    public ObservableInt selectedTabIcon;
    public ObservableBoolean checked;
    public ObservableBoolean empty;
    public ObservableBoolean expanded;
    public ObservableBoolean selected;
    public ObservableBoolean hidden;

    public TabSettingState(String title, boolean checked) {
        this.titleData = new ObservableField<>();
        this.subtitleData = new ObservableField<>();
        this.tabIcon = new ObservableInt();
        this.selectedTabIcon = new ObservableInt();
        this.checked = new ObservableBoolean();
        this.empty = new ObservableBoolean();
        this.expanded = new ObservableBoolean();
        this.selected = new ObservableBoolean();
        this.hidden = new ObservableBoolean();
        // titleData starts as null, so a null title leaves it null and any other title is stored.
        if (title != this.titleData.get()) {
            this.titleData.set(title);
        }
        // A null or empty title marks the tab as empty.
        this.empty.set(title == null || "".equals(title));
        // checked starts false, so only a true value is actually written.
        if (checked != this.checked.get()) {
            this.checked.set(checked);
        }
        this.hidden.set(false);
        // Both icon fields start with the same resource; updateSelection() changes only tabIcon.
        this.selectedTabIcon.set(R.mipmap.ic_tab_setting_hl);
        this.tabIcon.set(R.mipmap.ic_tab_setting_hl);
    }

    public TabSettingState updateSelection(boolean selected, int iconRes) {
        if (selected != this.selected.get()) {
            this.selected.set(selected);
        }
        if (iconRes != this.tabIcon.get()) {
            this.tabIcon.set(iconRes);
        }
        return this;
    }
}
