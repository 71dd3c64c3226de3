/*
 * Rich-text click listener that ignores both image and link taps; the article body uses it so that
 * neither kind of tap does anything.
 */
package app.biz.detail.recommend;

import com.kevin.bbs.richtext.RichText;

import java.util.List;

public final class NoOpImageClickListener implements RichText.OnRichTextImageClickListener {
    @Override
    public void onImageClick(List<String> list, int i) {
    }

    @Override
    public void onUrlClick(List<String> list, int i) {
    }
}
