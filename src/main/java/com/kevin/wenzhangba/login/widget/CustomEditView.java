/*
 * Phone-style EditText. While its textWatcher field is attached, it strips spaces, keeps at most
 * 11 other characters, rewrites the text as space-separated groups of 3, 4 and 4, and repositions
 * the cursor. The watcher detaches itself and lifts all input filters while it writes the new
 * text, then restores both. Filters added through addInputFilter build up in inputFilters and are
 * reapplied as a whole. Turning copy off blocks cut, copy, paste and replace and adds a filter
 * that drops typed spaces.
 */
package com.kevin.wenzhangba.login.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class CustomEditView extends AppCompatEditText {
    public boolean copyEnabled = true;
    public List<InputFilter> inputFilters = new ArrayList();
    public static final int DEFAULT_VALUE = 0;
    // Groups the digits as "xxx xxxx xxxx" and keeps the cursor next to the edited character
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (sequence == null)
                return;
            // When the text without spaces is longer than 11, only the part holding its first 11
            // digits is kept. The cut skips spaces, so it keeps exactly 11 digits.
            int slicedEnd = 11;
            int firstIdx = DEFAULT_VALUE;
            if (sequence.toString().replaceAll(" ", "").length() > slicedEnd) {
                int cut = firstIdx;
                for (int digits = 0; cut < sequence.length() && digits < slicedEnd; cut++) {
                    if (sequence.charAt(cut) != ' ') digits++;
                }
                // For example, "123 4567 89012" holds 12 digits. The loop stops after the 11th
                // digit at index 12, so cut is 13 and "123 4567 8901" remains.
                CharSequence sliced = sequence.subSequence(firstIdx, cut);
                sequence = sliced;
            }

            final int editEnd = start + count;
            final boolean hasTail = editEnd < sequence.length();
            int len = sequence.length();
            boolean processed = hasTail == false && isSpaceBoundary(CustomEditView.this, len);
            // Skips only an edit that ends at the end of the text while fewer than 2 characters
            // are present, such as the first typed digit. Every other change is regrouped.
            if ((hasTail == false && processed == false)
                    && ((sequence.length() >= 2) == false)
            ) return;
            final String charSeq = sequence.toString().replace(" ", "");
            StringBuilder tempSeq = new StringBuilder();
            int idx = DEFAULT_VALUE;
            while (idx < charSeq.length()) {
                // Example: "1234567890" becomes "123 4567 890". The first pass takes 3 characters,
                // and each later pass adds a space plus up to 4 characters.
                if (idx == 0) {
                    String handled;
                    if (charSeq.length() > 3) {
                        handled = charSeq.substring(0, 3);
                    } else {
                        handled = charSeq;
                    }
                    tempSeq.append(handled);

                    idx += 3;
                } else if (idx > 0) {
                    tempSeq.append(" ");
                    int next = idx + 4;
                    String temp;
                    if (next <= charSeq.length()) {
                        temp = charSeq.substring(idx, next);
                    } else {
                        temp = charSeq.substring(idx, charSeq.length());
                    }
                    tempSeq.append(temp);

                    idx = next;
                }
            }
            // Removing the watcher stops setText from re-entering this method. Clearing the
            // filters keeps them, such as the space-stripping one, from rewriting the grouped
            // text.
            CustomEditView.this.removeTextChangedListener(CustomEditView.this.textWatcher);
            InputFilter[] savedFilters = CustomEditView.this.getFilters();
            CustomEditView.this.setFilters(new InputFilter[0]);
            CustomEditView.this.setText(tempSeq);
            CustomEditView.this.setFilters(savedFilters);
            int tail;
            // Custom cursor placement applies only to edits inside the text that insert at most
            // one character. Any other edit puts the cursor at the end.
            if (hasTail && count <= 1) {
                if (count == 0) {
                    idx = start - before;
                    if (isSpaceBoundary(CustomEditView.this, idx + 1)) {
                        CustomEditView.this.setSelection(Math.max(idx, 0));
                    } else {
                        CustomEditView.this.setSelection(Math.min(start, tempSeq.length()));
                    }
                } else {
                    idx = start - before;
                    // Example: inserting "9" at 3 into "123 4567" gives start 3, count 1 and
                    // before 0. idx+count is 4, which is a boundary, so the cursor goes to 5, just
                    // after the 9 in "123 9456 7".
                    if (isSpaceBoundary(CustomEditView.this, idx + count)) {
                        tail = editEnd - before;
                        CustomEditView.this.setSelection(Math.min(tail + 1, tempSeq.length()));
                    } else {
                        CustomEditView.this.setSelection(Math.min(editEnd, tempSeq.length()));
                    }
                }
            } else {
                CustomEditView.this.setSelection(tempSeq.length());
            }
            CustomEditView.this.addTextChangedListener(CustomEditView.this.textWatcher);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // A length lands on a group separator after the 4th, 9th, ... character
    public static boolean isSpaceBoundary(CustomEditView view, int textLen) {
        return textLen >= 4
                && (textLen + 1) % 5 == 0;
    }

    /**
     * Each call rebuilds the whole filter array from the list, so any filters set by another
     * setFilters call are replaced.
     */
    public void addInputFilter(InputFilter filter) {
        if (this.inputFilters == null) {
            this.inputFilters = ((List) (new ArrayList()));
        }
        this.inputFilters.add(filter);
        List<InputFilter> filters = this.inputFilters;
        setFilters((InputFilter[]) filters.toArray(new InputFilter[filters.size()]));

    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning true reports the action as handled, so it is swallowed. replaceText is matched
        // only on API 23 and above.
        if (!this.copyEnabled
                && (android.R.id.cut == id
                || android.R.id.paste == id
                || android.R.id.copy == id
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && android.R.id.replaceText == id)
        ) {
            return true;
        } else {
            boolean result = super.onTextContextMenuItem(id);
            return result;
        }
    }

    public void setEnableCopyAction(boolean enable) {
        this.copyEnabled = enable;
        if (!enable) {
            // Every call with false adds another stripping filter to the list.
            addInputFilter(this.new SpaceStrippingFilter());
        }
    }

    public class SpaceStrippingFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty source gives "". Otherwise every space in the inserted text is removed and
            // the rest is kept.
            return TextUtils.isEmpty(source) ?
                    ""
                    : TextUtils.replace(source, new String[]{" "}, new String[]{""});
        }
    }
}
