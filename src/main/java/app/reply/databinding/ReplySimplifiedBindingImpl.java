/*
 * Keeps the reply layout in step with a SearchState: its tag fills the text view, its submitted
 * flag enables the submit button, and typing in the edit text writes back through
 * ReplyTextWatcher. setReplyData, onFieldChange and invalidateAll record changes as bits in
 * dirtyFlags and then request a rebind. executeBindings later reads and clears those bits and
 * refreshes only the views whose mask matches.
 */
package app.reply.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.click.ItemClickListener;
import app.page.search.SearchState;

import com.wenzhangba.R;

public class ReplySimplifiedBindingImpl extends ReplySimplifiedBinding
        implements ItemClickListener.ItemHost  {

    public final View.OnClickListener clickListener;
    public ReplySimplifiedBindingImpl.ReplyTextWatcher textWatcher;
    /**
     * Bit 1 stands for the whole reply data, bit 2 for its submitted state, bit 4 for its tag, and
     * bit 8 for everything including the click listener. The starting value of -1 has every bit
     * set until the constructor's invalidateAll resets it to 8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ScrollView scrollView;

    public final static SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found by id go into binding slots 4 to 7. The constructor reads slots 0 to 3 as
        // the scroll view, edit text, button and text view.
        viewIdMap.put(R.id.bizReplySimpleLayout, 4);
        viewIdMap.put(R.id.bizReplySimpleBackgroundView, 5);
        viewIdMap.put(R.id.view3, 6);
        viewIdMap.put(R.id.textView, 7);
    }


    public ReplySimplifiedBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, null, viewIdMap));
    }

    private ReplySimplifiedBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1, (TextView) bindings[3],
                (View) bindings[5],
                (Button) bindings[2],
                (EditText) bindings[1],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[7],
                (View) bindings[6]);
        this.textView.setTag(null);
        this.submitButton.setTag(null);
        this.editText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new ItemClickListener(this,1);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    // Field ids 0, 3 and 1 mark the whole reply data, its submitted state and its tag as dirty.
    @Override
    public boolean onFieldChange(int id, Object obj, int useBuffer) {
        boolean result = false;
        // Only local field 0 is watched, which is the reply data registered in setReplyData;
        // changes reported for any other field return false.
        if (id != 0) {
            return false;
        }
       SearchState t= (SearchState)obj;
        if (useBuffer == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (useBuffer == 3) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (useBuffer != 1) {
            return result;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
    }

    @Override
    public void setReplyData(SearchState replyData) {
        // Registering the object under field 0 makes its later property changes arrive at
        // onFieldChange.
        this.updateRegistration(0, replyData);
        this.replyData = replyData;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long flag = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets bits for the next pass instead of being lost.
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchState replyData = this.replyData;
        String tag = null;
        boolean submitted = false;
        ReplySimplifiedBindingImpl.ReplyTextWatcher replyTextWatcher = null;


        // Every mask includes bit 8, so invalidateAll refreshes everything. For example,
        // setReplyData sets bit 1, which matches 13, 11 and 9, so the text, button state and
        // watcher update; it does not match 8, so the click listener is not set again.
        if ((flag & 15L) != 0L) {
            if ((flag & 13L) != 0L) {
                if (replyData != null) {
                    tag = replyData.tag;
                }
            }

            if ((flag & 11L) != 0L) {
                if (replyData != null) {
                    Boolean submittedValue = replyData.submitted;
                    // A null submitted value leaves submitted false, which disables the button.
                    if (submittedValue != null) {
                        submitted = submittedValue;
                    }
                }
            }

            if ((flag & 9L) != 0L && replyData != null) {
               ReplyTextWatcher watcher = this.textWatcher;
                // One watcher is created and then reused; later binds only swap its replyData.
                if (this.textWatcher == null) {
                    watcher = new ReplyTextWatcher();
                    this.textWatcher = watcher;
                }

                replyTextWatcher = watcher;
                watcher.replyData = replyData;
            }
        }

        if ((flag & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, tag);
        }

        if ((flag & 11L) != 0L) {
            this.submitButton.setEnabled(submitted);
        }

        if ((flag & 8L) != 0L) {
            this.submitButton.setOnClickListener(this.clickListener);
        }

        if ((flag & 9L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, replyTextWatcher, null, null);
        }

    }

    public static class ReplyTextWatcher implements TextViewBindingAdapter.OnTextChanged {
        public SearchState replyData;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SearchState data = replyData;
            data.submitted = Boolean.valueOf(s.length() >= 5);
            data.query = s.toString();
            data.notifyChanged();
        }
    }
}
