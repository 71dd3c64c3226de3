package com.kevin.wenzhangba.post.widget.richedit;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发贴页的富文本编辑器：jp.wasabeef.richeditor.RichEditor（WebView 加载 editor.html，RE.* 脚本），
 * 这里只补上库里没有的：公开的 exec，点击正文里的图片时报出图片地址的监听，以及发贴页所用的监听名。
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    /**
     * The page script navigates to this scheme and shouldOverrideUrlLoading recognizes it by
     * prefix, so both places must use the same value.
     */
    private static final String IMAGE_SCHEME = "re-image://";

    /**
     * Null means image clicks are still caught but then ignored.
     */
    private OnImageUrlListener imageUrlListener;

    public RichEditor(Context context) {
        super(context);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs a RE.* script in the editor page, e.g. "javascript:RE.setBold();".
     */
    @Override
    public void exec(String trigger) {
        // Only widens access to public; the script goes straight to the library's exec.
        super.exec(trigger);
    }

    public void setImageClickListener(OnImageUrlListener listener) {
        this.imageUrlListener = listener;
    }

    @Override
    protected EditorWebViewClient createWebviewClient() {
        // Returning the subclass is what puts the image scheme handling into the editor's WebView
        // client.
        return new ImageClickWebViewClient();
    }

    /**
     * The library's text listener under the name the post screen uses: the editor's html after
     * each change.
     */
    public interface OnHtmlChangedListener extends OnTextChangeListener {
        void onHtmlChanged(String html);

        @Override
        default void onTextChange(String text) {
            // Implementers write only onHtmlChanged; the library's onTextChange hands its text
            // through unchanged.
            onHtmlChanged(text);
        }
    }

    /**
     * The library's decoration listener under the name the post screen uses: the styles at the
     * cursor, as Action constants named like the library's Type.
     */
    public interface OnStyleChangedListener extends OnDecorationStateListener {
        void onStyleChanged(String text, List<Action> actions);

        @Override
        default void onStateChangeListener(String text, List<Type> types) {
            List<Action> actions = new ArrayList<>();
            for (Type type : types) {
                // valueOf throws IllegalArgumentException for a Type name with no matching
                // constant, so Action has to hold every name the library can report.
                actions.add(Action.valueOf(type.name()));
            }
            onStyleChanged(text, actions);
        }
    }

    public enum Action {
        BOLD, ITALIC, SUBSCRIPT, SUPERSCRIPT, STRIKETHROUGH, UNDERLINE, H1, H2, H3, H4, H5, H6,
        ORDEREDLIST, UNORDEREDLIST, JUSTIFYCENTER, JUSTIFYFULL, JUSTIFYLEFT, JUSTIFYRIGHT
    }

    /**
     * 点击图片时回调图片地址
     */
    public interface OnImageUrlListener {
        void showImageUrl(String url);
    }

    protected class ImageClickWebViewClient extends EditorWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // The handler is attached to RE.editor, which exists only once editor.html has loaded,
            // and it is added again on every finished page load.
            super.onPageFinished(view, url);
            // 编辑区里点到图片时，把图片地址经 re-image:// 交回
            exec("javascript:RE.editor.addEventListener('click',function(e){if(e.target.tagName=='IMG'){window.location.href='"
                    + IMAGE_SCHEME + "'+encodeURIComponent(e.target.src);}});");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith(IMAGE_SCHEME)) {
                if (imageUrlListener != null) {
                    imageUrlListener.showImageUrl(Uri.decode(url.substring(IMAGE_SCHEME.length())));
                }
                // Returns true even with no listener, so the WebView never tries to load the
                // custom scheme.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
