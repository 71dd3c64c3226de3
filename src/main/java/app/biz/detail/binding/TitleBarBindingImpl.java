/*
 * Binds a TabSettingState to the title bar views. Each of the state's eight observable fields is
 * registered in its own local slot, and a change in slot n sets dirty bit 1<<n through
 * onFieldChange. setData sets bit 256 and invalidateAll sets bit 512. executeBindings snapshots
 * the bits, re-reads only the fields whose mask matches, and then applies icons, visibility and
 * text to the views. The two text views are also wired back to the state through titleCallback and
 * subtitleCallback, so text edited in either view is written into the same field that view
 * displays.
 */
package app.biz.detail.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base.title.TabSettingState;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

public class TitleBarBindingImpl extends BaseTitleBarBinding {

    /**
     * Only the baseline view is mapped by id, into slot 6.
     */
    public static final SparseIntArray idMap = new SparseIntArray();

    static {
        idMap.put(R.id.view_baseline, 6);
    }

    /**
     * Bits 1 to 128 are the eight observed fields in slot order (tabIcon, subtitleData, checked,
     * expanded, hidden, titleData, selectedTabIcon, selected). Bit 256 is setData and bit 512 is
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public TitleBarBindingImpl(DataBindingComponent component, View root)
    {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, idMap));
    }

    private TitleBarBindingImpl(DataBindingComponent component, View root, Object[] bindings)
    {
        // localFieldCount 8 gives one registration slot per observed field; these are slots 0 to 7
        // as used by updateRegistration in executeBindings.
        super(component, root, 8,

                (ImageButton) bindings[4],
                (ImageView) bindings[1], (ImageView) bindings[5],
                (ConstraintLayout) bindings[0], (JChineseTextView) bindings[3],
                (JChineseTextView) bindings[2],
                (View) bindings[6]);

        // Clears the tags that mapBindings used to locate each view.
        this.backButton.setTag(null);
        this.shareIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.titleLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);

        // Lets the root view be resolved back to this binding.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setData(TabSettingState arg)
    {
        this.data = arg;
        synchronized (this)
        {
            // OR keeps pending field bits. Bit 256 on its own matches every per-field mask, so the
            // next pass reads all eight fields of the new state.
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags;
        Drawable tabIconDrawable = null;
        String titleData = null;
        boolean checkedChecked = false;
        boolean expandedExpanded = false;
        boolean hiddenHidden = false;
        String subtitleData = null;
        Drawable selectedTabIconDrawable = null;
        boolean selectedSelected = false;

        // Snapshot and clear under the lock, so a field change that arrives during the pass sets
        // bits for the next one.
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once so that every block below works on the same state object.
        TabSettingState dataVal = this.data;
        int androidViewVISIBLE = 0;
        int expandedExpandedVIEWGONEViewVISIBLE = 0;
        int androidViewGONEViewVISIBLE = 0;
        int selectedSelectedAndroidViewVISIBLEViewINVISIBLE = 0;

        // 1023 is bits 1 through 512 together, so this block is skipped only when no bit is
        // pending.
        if ((1023L & dirtyFlags) != 0L)
        {

            // Each mask is one field bit plus 256 and 512; for example, 769 = 1 + 256 + 512, so
            // tabIcon is re-read when it changes, when the state is replaced, or on a full
            // invalidation.
            if ((dirtyFlags & 769L) != 0L)
            {
                // read data.tabIcon
                ObservableInt dataTabIcon;
                dataTabIcon = (dataVal != null) ? dataVal.tabIcon : null;

                // Registers this binding on the current tabIcon in slot 0, replacing any earlier
                // observable there. A null unregisters the slot, so a replaced state stops
                // reporting into this binding.
                updateRegistration(0, dataTabIcon);

                // read data.tabIcon.get()
                int dataTabIconGet = (dataTabIcon != null) ? dataTabIcon.get() : 0;
                // A null state or null field falls back to resource id 0, which loads no drawable.
                tabIconDrawable = dataTabIconGet != 0 ? ContextCompat.getDrawable(getRoot().getContext(), dataTabIconGet) : null;
            }

            if ((dirtyFlags & 770L) != 0L)
            {
                // read data.subtitleData
                ObservableField dataSubtitleData;
                dataSubtitleData = (dataVal != null) ? dataVal.subtitleData : null;

                updateRegistration(1, dataSubtitleData);
                // A null state or a null field yields null text.
                subtitleData = (dataSubtitleData != null) ? (String) dataSubtitleData.get() : null;
            }

            if ((dirtyFlags & 0x304L) != 0L)
            {
                // read data.checked
                ObservableBoolean dataChecked;
                dataChecked = (dataVal != null) ? dataVal.checked : null;

                updateRegistration(2, dataChecked);
                checkedChecked = (dataChecked != null) ? dataChecked.get() : false;
                if ((dirtyFlags & 0x304L) != 0L)
                {
                    dirtyFlags |= checkedChecked ? 0x2000L : 0x1000L;
                }
                // checked shows shareIcon. Otherwise it is removed from the layout.
                if (checkedChecked)
                {
                    androidViewVISIBLE = View.VISIBLE;
                } else
                {
                    androidViewVISIBLE = View.GONE;
                }
            }

            if ((dirtyFlags & 0x308L) != 0L)
            {
                // read data.expanded
                ObservableBoolean dataExpanded;
                dataExpanded = (dataVal != null) ? dataVal.expanded : null;

                updateRegistration(3, dataExpanded);
                expandedExpanded = (dataExpanded != null) ? dataExpanded.get() : false;
                if ((dirtyFlags & 0x308L) != 0L)
                {
                    dirtyFlags |= expandedExpanded ? 0x20000L : 0x10000L;
                }
                // expanded controls backButton: true shows it, while false or a missing state
                // removes it with GONE.
                if (expandedExpanded)
                {
                    expandedExpandedVIEWGONEViewVISIBLE = View.VISIBLE;
                } else
                {
                    expandedExpandedVIEWGONEViewVISIBLE = View.GONE;
                }
            }

            if ((dirtyFlags & 0x310L) != 0L)
            {
                // read data.hidden
                ObservableBoolean dataHidden;
                dataHidden = (dataVal != null) ? dataVal.hidden : null;

                updateRegistration(4, dataHidden);
                hiddenHidden = (dataHidden != null) ? dataHidden.get() : false;
                if ((dirtyFlags & 0x310L) != 0L)
                {
                    dirtyFlags |= hiddenHidden ? 0x800L : 0x400L;
                }
                // hidden true makes titleText VISIBLE and false makes it GONE; a null state counts
                // as false, so titleText is GONE.
                if (hiddenHidden)
                {
                    androidViewGONEViewVISIBLE = View.VISIBLE;
                } else
                {
                    androidViewGONEViewVISIBLE = View.GONE;
                }
            }

            if ((dirtyFlags & 800L) != 0L)
            {
                // read data.titleData
                ObservableField dataTitleData;
                dataTitleData = (dataVal != null) ? dataVal.titleData : null;

                updateRegistration(5, dataTitleData);
                titleData = (dataTitleData != null) ? (String) dataTitleData.get() : null;
            }

            if ((dirtyFlags & 832L) != 0L)
            {
                // read data.selectedTabIcon
                ObservableInt dataSelectedTabIcon;
                dataSelectedTabIcon = (dataVal != null) ? dataVal.selectedTabIcon : null;

                updateRegistration(6, dataSelectedTabIcon);

                // read data.selectedTabIcon.get()
                int dataSelectedTabIconGet = (dataSelectedTabIcon != null) ? dataSelectedTabIcon.get() : 0;
                // Icon for backButton; a zero or missing id gives a null drawable, which clears
                // the image.
                selectedTabIconDrawable = dataSelectedTabIconGet != 0 ? ContextCompat.getDrawable(getRoot().getContext(), dataSelectedTabIconGet) : null;
            }

            if ((dirtyFlags & 896L) != 0L)
            {
                // read data.selected
                ObservableBoolean dataSelected;
                dataSelected = (dataVal != null) ? dataVal.selected : null;

                updateRegistration(7, dataSelected);
                selectedSelected = (dataSelected != null) ? dataSelected.get() : false;
                if ((dirtyFlags & 896L) != 0L)
                {
                    dirtyFlags |= selectedSelected ? 0x8000L : 0x4000L;
                }
                // Unselected hides moreIcon with INVISIBLE, which keeps its space, unlike the
                // GONE branches above.
                if (selectedSelected)
                {
                    selectedSelectedAndroidViewVISIBLEViewINVISIBLE = View.VISIBLE;
                } else
                {
                    selectedSelectedAndroidViewVISIBLEViewINVISIBLE = View.INVISIBLE;
                }
            }
        }

        // Views are written only when a matching bit is set. For example, bit 4 (checked) matches
        // 0x304 and so touches shareIcon alone, while 0x301, 0x340 and the other masks do not
        // match it.
        if ((dirtyFlags & 0x340L) != 0L)
        {
            this.backButton.setImageDrawable(selectedTabIconDrawable);
        }
        if ((dirtyFlags & 0x308L) != 0L)
        {
            this.backButton.setVisibility(expandedExpandedVIEWGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x304L) != 0L)
        {
            this.shareIcon.setVisibility(androidViewVISIBLE);
        }
        if ((dirtyFlags & 0x301L) != 0L)
        {
            this.moreIcon.setImageDrawable(tabIconDrawable);
        }
        if ((dirtyFlags & 0x380L) != 0L)
        {
            this.moreIcon.setVisibility(selectedSelectedAndroidViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x302L) != 0L)
        {
            // titleText shows subtitleData, and subtitleText below shows titleData; the inverse
            // callbacks follow the same pairing.
            TextViewBindingAdapter.setText(this.titleText, subtitleData);
        }
        if ((dirtyFlags & 0x310L) != 0L)
        {
            this.titleText.setVisibility(androidViewGONEViewVISIBLE);
        }
        // Watchers are attached only on a full invalidation (bit 512), not on setData. They stay
        // attached while the state is swapped, because each callback reads the current data field
        // when it fires.
        if ((dirtyFlags & 0x200L) != 0L)
        {
            // two-way binding of both text views
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleCallback);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, subtitleCallback);
        }
        if ((dirtyFlags & 0x320L) != 0L)
        {
            TextViewBindingAdapter.setText(this.subtitleText, titleData);
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        // There is no included binding here, so the local bits alone decide.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
                    // Replaces all pending bits with 512, which every per-field mask in
                    // executeBindings contains; this forces a full read and the watcher setup.
                    dirtyFlags = 512L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot numbers match the updateRegistration calls: a change in slot n sets bit 1<<n. For
        // example, slot 5 (titleData) sets 32, which mask 0x320 picks up for subtitleText.
        switch (localFieldId)
        {
            case 0:
                return onChangeDataTabIcon((ObservableInt) object, fieldId);
            case 1:
                return onChangeDataSubtitleData((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeDataChecked((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeDataExpanded((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeDataHidden((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeDataTitleData((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeDataSelectedTabIcon((ObservableInt) object, fieldId);
            case 7:
                return onChangeDataSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataTabIcon(ObservableInt dataTabIcon, int fieldId)
    {
        // A single-value observable such as ObservableInt notifies with field id 0 when set, so
        // any other id is ignored.
        if (fieldId == 0)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSubtitleData(ObservableField<String> dataSubtitleData, int fieldId)
    {
        if (fieldId == 0L)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataChecked(ObservableBoolean dataChecked, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataExpanded(ObservableBoolean dataExpanded, int fieldId)
    {
        if (fieldId == 0L)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataHidden(ObservableBoolean dataHidden, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataTitleData(ObservableField<String> dataTitleData, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSelectedTabIcon(ObservableInt dataSelectedTabIcon, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataSelected(ObservableBoolean dataSelected, int fieldId)
    {
        if (fieldId == 0L)
        {
            synchronized(this)
            {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field initializers run before the constructor body, so both callbacks exist by the time the
     * first full pass attaches them.
     */
    public InverseBindingListener titleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads titleText's current text and writes it into subtitleData, the field titleText
            // displays; a null state or a null field drops the edit.
            String titleCallbackGetValue = TextViewBindingAdapter.getTextString(titleText);

            TabSettingState dataVal = data;

            if (dataVal != null) {
                // read data.subtitleData
                ObservableField<String> d = dataVal.subtitleData;

                if (d != null) {
                    // Setting the field notifies slot 1, which sets bit 2 and rebinds titleText
                    // with the same text.
                    d.set(titleCallbackGetValue);
                }
            }
        }
    };

    public InverseBindingListener subtitleCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirror of titleCallback: subtitleText's text goes into titleData, which feeds
            // subtitleText again through slot 5 and bit 32.
            String subtitleCallbackGetValue = TextViewBindingAdapter.getTextString(subtitleText);

            TabSettingState dataVal = data;

            if (dataVal != null) {
                // read data.titleData
                ObservableField<String> d = dataVal.titleData;

                if (d != null) {
                    d.set(subtitleCallbackGetValue);
                }
            }
        }
    };
}
