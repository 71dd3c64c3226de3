/*
 * Receives an image address reported by the rich editor and shows it in the activity's warning
 * snackbar, after a label reading "image address".
 */
package app.post;

import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;

public final class ImageUrlListener implements RichEditor.OnImageUrlListener {
    public final PostActivity activity;

    public ImageUrlListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void showImageUrl(String str) {
        this.activity.showWarningSnackbar("图片地址  " + str);
    }
}
