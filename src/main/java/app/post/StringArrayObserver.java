/*
 * Fills the post form from a string array. Element 0 goes into the title field, element 1 into the
 * category text and element 2 into the rich editor as HTML.
 */
package app.post;

import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.post.binding.PostBaseBinding;
import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;

public final class StringArrayObserver<T> implements Observer<String[]> {
    public final PostActivity activity;

    public StringArrayObserver(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public void onChanged(String[] strArr) {
        // The array needs at least three entries, because each index is read whenever its binding
        // and view exist. A missing binding or view just skips that field.
        PostBaseBinding binding = this.activity.binding;
        if (binding != null) {
            EditText titleEdit = binding.titleEdit;
            if (titleEdit != null) {
                titleEdit.setText(strArr[0]);
            }
        }
        PostBaseBinding binding2 = this.activity.binding;
        if (binding2 != null) {
            TextView categoryText = binding2.categoryText;
            if (categoryText != null) {
                categoryText.setText(strArr[1]);
            }
        }
        PostBaseBinding binding3 = this.activity.binding;
        if (binding3 != null) {
            RichEditor richEditor = binding3.richEditor;
            if (richEditor != null) {
                richEditor.setHtml(strArr[2]);
            }
        }
    }
}
