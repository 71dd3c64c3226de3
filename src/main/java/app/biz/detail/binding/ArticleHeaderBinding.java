/*
 * Binds a TabSettingState to the article header views: six observable fields of the state drive
 * the two icons' images and visibility, the action button's image and visibility, and the title
 * text, and text edits flow back into titleData. setViewModel and the onChange handlers only set
 * bits in mDirtyFlags and call requestRebind. executeBindings later takes and clears those bits
 * under the lock, re-registers listeners on whatever observables the current state holds, and
 * touches only the views whose bits are set. Bits 0–5 stand for the six observables, bit 6 for the
 * state object itself and bit 7 for a full invalidation.
 */
package app.biz.detail.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.base.title.TabSettingState;

import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableField;

public class ArticleHeaderBinding extends ArticleHeaderBaseBinding {
    /**
     * Maps the baseline view's id to slot 5 of the array mapBindings returns; slots 0–4 hold the
     * bound views the library finds by their binding tags.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.view_baseline, 5);
    }

    /**
     * Pending-update bits, read and written only inside synchronized(this); a nonzero value means
     * executeBindings still has work to do.
     */
    public long mDirtyFlags;

    public ArticleHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIndexMap));
    }

    private ArticleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 6 matches the six observables registered under ids 0–5 in
        // executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 6
                , (ImageButton) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (JChineseTextView) bindings[2]
                , (View) bindings[5]);
        // Marks everything dirty; invalidateAll at the end then replaces the value with 0x80,
        // which every mask in executeBindings includes.
        mDirtyFlags = -1L;
        // Clears the plain tags the bound views carried; the keyed dataBinding tag set on root
        // below is separate and lets the binding be found from its view.
        this.actionButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites rather than ORs, so bit 0x80 alone makes every view update and the
                // text watcher run on the next pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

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
    public void setViewModel(@Nullable TabSettingState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every view mask, so a new state object, or null, refreshes all six
            // values and moves the listener registrations to the new observables.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property id 5 to listeners of this binding; an outer binding can watch that id
        // to copy the new state back, as ArticleListBinding does for its title bar.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration for that observable, so these cases
        // must stay in step with ids 0–5 in executeBindings; unknown ids report no change.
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
    private boolean onChangeViewModelTabIcon(ObservableInt viewModelTabIcon, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, marks the view dirty; any other
        // id returns false and schedules nothing. The five handlers below follow the same rule,
        // each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(ObservableBoolean viewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(ObservableBoolean viewModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleData(ObservableField<String> viewModelTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTabIcon(ObservableInt viewModelSelectedTabIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean viewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change arriving during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabSettingState viewModel = this.viewModel;
        Drawable viewModelGetTabIconUC0 = null;
        int viewModelExpandedViewVISIBLEVISIBLEGONE = 0;
        String viewModelTitleDataGet = null;
        Drawable viewModelGetSelectedTabIconUC1 = null;
        int viewModelSelectedViewVISIBLEVISIBLEINVISIBLE = 0;
        int viewModelCheckedViewVISIBLEVISIBLEGONE = 0;

        // Each block below reads one observable when its own bit, bit 6 or bit 7 is set. For
        // example, if only checked changed, dirtyFlags is 0x2: 0x2 & 0xc2 is nonzero, but 0x2
        // masked with 0xc1, 0xc4, 0xc8, 0xd0 and 0xe0 gives zero, so only leftIcon's visibility is
        // set.
        if ((dirtyFlags & 0xffL) != 0) {
                if ((dirtyFlags & 0xc1L) != 0) {
                        ObservableInt viewModelTabIcon = null;
                        if (viewModel != null) {
                            // read viewModel.tabIcon
                            viewModelTabIcon = viewModel.tabIcon;
                        }
                        // Moves the listener to the current tabIcon observable; with a null state
                        // it passes null, which drops the earlier registration for id 0.
                        updateRegistration(0, viewModelTabIcon);
                        int tabIcon = viewModelTabIcon != null ? viewModelTabIcon.get() : 0;
                        // A resource id of 0 gives a null drawable, which clears rightIcon's image
                        // instead of looking up resource 0.
                        viewModelGetTabIconUC0 = tabIcon != 0 ? ContextCompat.getDrawable(getRoot().getContext(), tabIcon) : null;
                }
                long checkedFlags = dirtyFlags & 0xc2L;
                if (checkedFlags != 0) {
                        ObservableBoolean viewModelChecked = null;
                        if (viewModel != null) {
                            // read viewModel.checked
                            viewModelChecked = viewModel.checked;
                        }
                        updateRegistration(1, viewModelChecked);
                        boolean checked = viewModelChecked != null ? viewModelChecked.get() : false;
                        if (checkedFlags != 0) {
                            dirtyFlags |= checked ? 0x200L : 0x100L;
                        }
                        // A missing state or checked field counts as false, so leftIcon becomes
                        // GONE.
                        viewModelCheckedViewVISIBLEVISIBLEGONE = checked ? View.VISIBLE : View.GONE;
                }
                long expandedFlags = dirtyFlags & 0xc4L;
                if (expandedFlags != 0) {
                        ObservableBoolean viewModelExpanded = null;
                        if (viewModel != null) {
                            // read viewModel.expanded
                            viewModelExpanded = viewModel.expanded;
                        }
                        updateRegistration(2, viewModelExpanded);
                        boolean expanded = viewModelExpanded != null ? viewModelExpanded.get() : false;
                        if (expandedFlags != 0) {
                            dirtyFlags |= expanded ? 0x2000L : 0x1000L;
                        }
                        // When expanded is false or missing, actionButton is hidden with GONE and
                        // removed from the layout.
                        viewModelExpandedViewVISIBLEVISIBLEGONE = expanded ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        ObservableField<String> viewModelTitleData = null;
                        if (viewModel != null) {
                            // read viewModel.titleData
                            viewModelTitleData = viewModel.titleData;
                        }
                        updateRegistration(3, viewModelTitleData);
                        // With no state or no titleData, the text stays null and setText below
                        // receives null.
                        if (viewModelTitleData != null) {
                            viewModelTitleDataGet = (String) viewModelTitleData.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        ObservableInt viewModelSelectedTabIcon = null;
                        if (viewModel != null) {
                            // read viewModel.selectedTabIcon
                            viewModelSelectedTabIcon = viewModel.selectedTabIcon;
                        }
                        updateRegistration(4, viewModelSelectedTabIcon);
                        int selectedTabIcon = viewModelSelectedTabIcon != null ? viewModelSelectedTabIcon.get() : 0;
                        // Applies the same zero check as tabIcon, but this drawable goes to
                        // actionButton, not rightIcon.
                        viewModelGetSelectedTabIconUC1 = selectedTabIcon != 0 ? ContextCompat.getDrawable(getRoot().getContext(), selectedTabIcon) : null;
                }
                long selectedFlags = dirtyFlags & 0xe0L;
                if (selectedFlags != 0) {
                        ObservableBoolean viewModelSelected = null;
                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.selected;
                        }
                        updateRegistration(5, viewModelSelected);
                        boolean selected = viewModelSelected != null ? viewModelSelected.get() : false;
                        if (selectedFlags != 0) {
                            dirtyFlags |= selected ? 0x800L : 0x400L;
                        }
                        // selected uses INVISIBLE rather than GONE, so rightIcon keeps its space
                        // in the layout while hidden.
                        viewModelSelectedViewVISIBLEVISIBLEINVISIBLE = selected ? View.VISIBLE : View.INVISIBLE;
                }
        }

        // Views are written only after all values are computed, and each write uses the same mask
        // as the block that computed its value.
        if ((dirtyFlags & 0xd0L) != 0) {
            this.actionButton.setImageDrawable(viewModelGetSelectedTabIconUC1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.actionButton.setVisibility(viewModelExpandedViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.leftIcon.setVisibility(viewModelCheckedViewVISIBLEVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.rightIcon.setImageDrawable(viewModelGetTabIconUC0);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.rightIcon.setVisibility(viewModelSelectedViewVISIBLEVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleDataGet);
        }
        // The text watcher is installed only on a full invalidation (bit 0x80), not on each title
        // change.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText
                , null
                , null
                , null
                , viewModelCallback);
        }
    }
    // Writes the edited title text back into viewModel.titleData
    public InverseBindingListener viewModelCallback = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Runs after the title text changes. It reads the view's text as a String and sets
                // it on viewModel.titleData, skipping the write when the state or titleData is
                // null. The set comes back through the registration for id 3, which sets bit 0x8
                // and schedules another setText.
                String callbackArg0 = TextViewBindingAdapter.getTextString(ArticleHeaderBinding.this.titleText);
                TabSettingState viewModel = ArticleHeaderBinding.this.viewModel;
                // ArticleHeaderBinding.viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.titleData
                ObservableField<String> viewModelTitleData = null;
                // viewModel.titleData != null
                boolean viewModelTitleDataJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelTitleData = viewModel.titleData;
                    viewModelTitleDataJavaLangObjectNull = (viewModelTitleData) != (null);
                    if (viewModelTitleDataJavaLangObjectNull) {
                        viewModelTitleData.set(callbackArg0);
                    }
                }
            }
        };
    /* flag mapping
        flag 0 (0x1L): viewModel.tabIcon
        flag 1 (0x2L): viewModel.checked
        flag 2 (0x4L): viewModel.expanded
        flag 3 (0x8L): viewModel.titleData
        flag 4 (0x10L): viewModel.selectedTabIcon
        flag 5 (0x20L): viewModel.selected
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
