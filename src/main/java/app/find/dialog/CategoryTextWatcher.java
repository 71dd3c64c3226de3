/*
 * Watches the add dialog's title field and keeps the title to five characters or fewer by cutting
 * it back whenever it reaches six, then moves the cursor to the end of the text.
 */
package app.find.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class CategoryTextWatcher implements TextWatcher {
    public final AddFindItemDialog dialog;

    public CategoryTextWatcher(AddFindItemDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {
        // checkNotNullParameter throws for a null s, so the throw null line is never reached.
        if (s == null) {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence it = s;
        if (it == null) {
            Intrinsics.checkNotNullParameter(it, "s");
            throw null;
        }
        // Once the title reaches six characters it is cut back to the first five
        EditText editText = dialog.titleEdit;
        int i = String.valueOf(editText != null ? editText.getText() : null).length();
        // Typing or pasting that makes the field six or more characters long keeps characters 0 to
        // 4, so abcdef becomes abcde. s is taken to be the title field's own text, so it holds at
        // least six characters here.
        if (i >= 6) {
            EditText editText1 = dialog.titleEdit;
            if (editText1 != null) {
                String text = s.toString();
                int startIndex = 0;
                IntProgression range = new IntRange(0, 4);
                if (text == null) {
                    Intrinsics.checkNotNullParameter(text, "$this$substring");
                    throw null;
                }
                String truncated = text.substring(Integer.valueOf(startIndex).intValue(), Integer.valueOf(range.getLast()).intValue() + 1);
                Intrinsics.checkExpressionValueIsNotNull(truncated, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                // setText calls this watcher again. That pass sees five characters and leaves the
                // text alone, so the recursion stops after one level.
                editText1.setText(truncated);
            }
        }
        EditText editText1 = dialog.titleEdit;
        if (editText1 != null) {
            EditText titleEdit = editText1;
            int length = String.valueOf(titleEdit != null ? titleEdit.getText() : null).length();
            // This runs after every change, so the cursor always ends after the last character,
            // including after a cut.
            editText1.setSelection(length);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
