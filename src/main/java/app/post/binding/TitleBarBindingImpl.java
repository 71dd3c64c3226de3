/*
 * Binds a TabSettingState view model to the title bar: the icon, check box, action button and
 * title text follow six observable fields, and edits to the title text flow back into the model.
 * Each observable is registered in its own local field slot, 0 to 5; a change marks one bit in
 * mDirtyFlags, and executeBindings recomputes only the groups whose mask includes that bit, then
 * writes just those views. A new model (0x40) or a full refresh (0x80) is part of every mask, so
 * either one redoes all groups.
 */
package app.post.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.base.title.TabSettingState;
import app.widget.title.databinding.BizTitleBarBinding;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.BR;
import com.wenzhangba.R;

public class TitleBarBindingImpl extends BizTitleBarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are looked up by these ids; the constructor casts all seven slots to their
        // view types.
        sViewsWithIds.put(R.id.view_baseline, 5);
        sViewsWithIds.put(R.id.bizPostSubTitleTxt, 6);
    }
    // Two-way binding: writes the edited title text back into viewModel.titleData
    public InverseBindingListener callback = new InverseBindingListener() {
        // Reads the displayed title as a string; if the model or its titleData is null the edit is
        // dropped rather than stored.
        @Override
        public void onChange() {
            String tabTitleText = TextViewBindingAdapter.getTextString(mTabTitle);
            TabSettingState viewModel = TitleBarBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelTitleData = viewModel.titleData;
                if (viewModelTitleData != null) {
                    // If the value differs, setting it notifies listeners, this binding among them
                    // through slot 3.
                    viewModelTitleData.set(tabTitleText);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x20 follow the onFieldChange slots in order (tabIcon, checked, expanded,
     * titleData, selectedTabIcon, selected), 0x40 marks a new model and 0x80 a full refresh;
     * starts all ones until invalidateAll sets 0x80.
     */
    public long mDirtyFlags = -1L;

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local field slots, one per observable the model exposes, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[6]
                , (ImageButton) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (JChineseTextView) bindings[2]
                , (View) bindings[5]);
        this.mTabActionButton.setTag(null);
        this.mTabCheckBox.setTag(null);
        this.mTabIcon.setTag(null);
        this.mTabLayout.setTag(null);
        this.mTabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR: earlier bits are dropped because 0x80 already forces every
                // group to recompute.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Unlike the post binding, nothing nested is checked; any set bit means work is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, so slot 3 is always
        // titleData.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabIcon((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelExpanded((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelTitleData((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSelectedTabIcon((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabIcon(ObservableInt TabIcon, int fieldId) {
        // Only a whole-value change (BR._all) counts; the same pattern repeats for the other five
        // fields, each with its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean Checked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(ObservableBoolean Expanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleData(ObservableField<String> TitleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTabIcon(ObservableInt SelectedTabIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TabSettingState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x40 is in every mask, so the next pass reads each field of the new model and
            // re-registers the slots, dropping listeners on the old model's observables.
            mDirtyFlags |= 0x40L;
        }
        // Property id 5 is what PostBindingImpl's titleCallback listens for, so the post binding
        // picks up the new model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets changes made during this pass
            // queue another one.
            mDirtyFlags = 0;
        }
        // With a null model every observable stays null, giving defaults: no drawables, a GONE
        // check box and action button, an INVISIBLE icon and null title text.
        TabSettingState viewModel = this.viewModel;
        ObservableBoolean viewModelChecked = null;
        boolean viewModelCheckedGet = false;
        int mTabCheckBoxViewVISIBLEViewGONE = 0;
        ObservableInt viewModelTabIcon = null;
        int viewModelTabIconResId = 0;
        Drawable mTabIconAndroidDrawableLpashOrLp = null;
        int mTabActionButtonViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelExpanded = null;
        boolean viewModelExpandedGet = false;
        ObservableInt viewModelSelectedTabIcon = null;
        int viewModelSelectedTabIconResId = 0;
        Drawable mTabActionButtonAndroidDrawableLargeOrSM = null;
        ObservableField<String> viewModelTitleData = null;
        String viewModelTitleDataGet = null;
        int selectedGetViewVISIBLEViewINVISIBLE = 0;
        ObservableBoolean selected = null;
        boolean selectedGet = false;

        // 0xff covers all eight change bits, so any recorded change enters this block.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is 0x80 | 0x40 | 0x1: the tab icon is recomputed on a full refresh, a new model
            // or a tabIcon change.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabIcon
                    viewModelTabIcon = viewModel.tabIcon;
                }
                // Points slot 0 at the current tabIcon, or clears it when null, so only the
                // current model's icon reports changes.
                updateRegistration(0, viewModelTabIcon);


                if (viewModelTabIcon != null) {
                    // read viewModel.tabIcon.get()
                    viewModelTabIconResId = viewModelTabIcon.get();
                }


                // read ContextCompat.getDrawable(viewModelTabIconResId)
                if (viewModelTabIconResId != 0) {
                    // A resource id of 0 skips the lookup and leaves the drawable null, so
                    // setImageDrawable below clears the icon.
                    mTabIconAndroidDrawableLpashOrLp = ContextCompat.getDrawable(getRoot().getContext(), viewModelTabIconResId);
                }
            }
            // Example: checked turns true, onChangeViewModelChecked sets 0x2, this group runs, and
            // only the check box becomes VISIBLE; the other views are not touched.
            if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                updateRegistration(1, viewModelChecked);


                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedGet = viewModelChecked.get();
                }
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelCheckedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModelCheckedGet ? View.VISIBLE : View.GONE
                    mTabCheckBoxViewVISIBLEViewGONE = ((viewModelCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // expanded controls only the action button's visibility; GONE frees its space when
            // false.
            if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expanded
                    viewModelExpanded = viewModel.expanded;
                }
                updateRegistration(2, viewModelExpanded);


                if (viewModelExpanded != null) {
                    // read viewModel.expanded.get()
                    viewModelExpandedGet = viewModelExpanded.get();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelExpandedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModelExpandedGet ? View.VISIBLE : View.GONE
                    mTabActionButtonViewVISIBLEViewGONE = ((viewModelExpandedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // titleData has no drawable or visibility step; its string, possibly null, goes
            // straight to setText.
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.titleData
                    viewModelTitleData = viewModel.titleData;
                }
                updateRegistration(3, viewModelTitleData);


                if (viewModelTitleData != null) {
                    // read viewModel.titleData.get()
                    viewModelTitleDataGet = viewModelTitleData.get();
                }
            }
            // 0xd0 is 0x80 | 0x40 | 0x10; the drawable built here is shown on the action button,
            // not on mTabIcon.
            if ((dirtyFlags & 0xd0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selectedTabIcon
                    viewModelSelectedTabIcon = viewModel.selectedTabIcon;
                }
                updateRegistration(4, viewModelSelectedTabIcon);


                if (viewModelSelectedTabIcon != null) {
                    // read viewModel.selectedTabIcon.get()
                    viewModelSelectedTabIconResId = viewModelSelectedTabIcon.get();
                }


                // read ContextCompat.getDrawable(viewModelSelectedTabIconResId)
                if (viewModelSelectedTabIconResId != 0) {
                    mTabActionButtonAndroidDrawableLargeOrSM = ContextCompat.getDrawable(getRoot().getContext(), viewModelSelectedTabIconResId);
                }
            }
            // selected drives mTabIcon's visibility, using INVISIBLE so the icon keeps its space
            // when unselected, unlike the GONE used for the other two flags.
            if ((dirtyFlags & 0xe0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.selected
                    selected = viewModel.selected;
                }
                updateRegistration(5, selected);


                if (selected != null) {
                    // read viewModel.selected.get()
                    selectedGet = selected.get();
                }
                if((dirtyFlags & 0xe0L) != 0) {
                    if(selectedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read selectedGet ? View.VISIBLE : View.INVISIBLE
                    selectedGetViewVISIBLEViewINVISIBLE = ((selectedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Writes run after the compute block with the same masks, so each view is set only when
        // its inputs could have changed.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mTabActionButton.setImageDrawable(mTabActionButtonAndroidDrawableLargeOrSM);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.mTabActionButton.setVisibility(mTabActionButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mTabCheckBox.setVisibility(mTabCheckBoxViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.mTabIcon.setImageDrawable(mTabIconAndroidDrawableLpashOrLp);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            this.mTabIcon.setVisibility(selectedGetViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mTabTitle, viewModelTitleDataGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on a full refresh (0x80), since the watcher stays on the view across
            // later passes; its last argument makes text edits call callback.
            TextViewBindingAdapter.setTextWatcher(this.mTabTitle, null,null,
                    null,callback);
        }
    }
}
