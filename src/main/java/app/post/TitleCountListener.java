/*
 * On each change of the rich editor's HTML, logs the HTML and shows its character count in
 * parentheses in the subtitle view. It clears that text when the HTML is empty.
 */
package app.post;

import android.view.View;
import android.widget.TextView;

import app.core.log.Logger;
import com.kevin.wenzhangba.post.PostActivity;
import com.kevin.wenzhangba.post.widget.richedit.RichEditor;
import com.wenzhangba.R;

import java.util.HashMap;

public final class TitleCountListener implements RichEditor.OnHtmlChangedListener {
    public final PostActivity activity;

    public TitleCountListener(PostActivity postActivity) {
        this.activity = postActivity;
    }

    @Override
    public final void onHtmlChanged(String str) {
        Logger.debug(" mEditor html文本：" + str);
        PostActivity postActivity = this.activity;
        // The subtitle view is looked up once and kept in the activity's view cache, which is
        // created on first use.
        if (postActivity.viewCache == null) {
            postActivity.viewCache = new HashMap<>();
        }
        View view = (View) postActivity.viewCache.get(R.id.bizPostSubTitleTxt);
        if (view == null) {
            view = postActivity.findViewById(R.id.bizPostSubTitleTxt);
            postActivity.viewCache.put(R.id.bizPostSubTitleTxt, view);
        }
        TextView bizPostSubTitleTxt = (TextView) view;
        // Counts every HTML character, markup included, so <b>a</b> shows (8).
        bizPostSubTitleTxt.setText(str.length() == 0 ? "" : "(" + str.length() + ')');
    }
}
