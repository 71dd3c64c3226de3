/*
 * TextWatcher that does nothing with the text; its only effect is to reject a null s in
 * beforeTextChanged and onTextChanged, where the Kotlin null check throws before throw null is
 * reached.
 */
package app.find.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s,
                                  int start,
                                  int count,
                                  int after) {
        if (s == null) {
            Intrinsics.checkNotNullParameter(s, "s");
            throw null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence charSequence = s;
        if (charSequence == null) {
            Intrinsics.checkNotNullParameter(charSequence, "s");
            throw null;
        }
    }
}
