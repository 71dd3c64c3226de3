/*
 * Inflates a text input with a clear button into this LinearLayout and attaches separate listener
 * objects for clear clicks, focus changes, text changes, the keyboard search action and global
 * layout. Each of these objects is constructed with this view, and some also with editText or
 * clearImage, so they share its public fields editText, clearImage, listener and autoHideKeyBoard.
 * The constructor must find both child views before it attaches the listeners or calls setText,
 * because both dereference them.
 */
package com.kevin.wenzhangba.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.search.listeners.SearchEditorActionListener;
import app.search.listeners.SearchTextWatcher;
import app.search.listeners.SearchViewClearListener;
import app.search.listeners.SearchViewFocusListener;
import app.search.listeners.SearchViewLayoutListener;

import com.wenzhangba.R;

public class SearchView extends LinearLayout {

    /**
     * 输入框
     */
    public EditText editText = null;

    /**
     * 清除按钮
     */
    public ImageView clearImage = null;

    /**
     * 搜索监听器
     */
    public OnSearchListener listener;

    /**
     * 搜索时是否隐藏键盘
     */
    public boolean autoHideKeyBoard = true;

    /**
     * 构造方法
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.biz_search_edit, this, true);
        // clearImage and editText must be assigned before setText("") further down, which uses
        // both.
        clearImage = findViewById(R.id.bizSearchClearImg);
        editText = findViewById(R.id.bizSearchEdit);

        // 清除监听
        SearchViewClearListener clearListener = new SearchViewClearListener(this);
        clearImage.setOnClickListener(clearListener);

        //设置焦点改变事件
        SearchViewFocusListener listener = new SearchViewFocusListener(this, editText, clearImage);
        // The focus listener receives both the input and the clear button so that it can act on
        // either one.
        editText.setOnFocusChangeListener(listener);

        //设置内容改变事件
        SearchTextWatcher watcher = new SearchTextWatcher(this, clearImage);
        editText.addTextChangedListener(watcher);

        //设置搜索事件
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//设置软键盘的搜索按钮
        editText.setOnEditorActionListener(new SearchEditorActionListener(this, editText));

        //默认内容
        setText("");

        // The listener is registered on the whole view tree and is called on every layout pass,
        // not once.
        getViewTreeObserver().addOnGlobalLayoutListener(new SearchViewLayoutListener(this));
    }

    /**
     * 获取输入框内容
     */
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * 设置搜索时是否自动隐藏键盘
     */
    public void setAutoHideKeyBroad(boolean isAuto) {
        autoHideKeyBoard = isAuto;
    }

    /**
     * 设置输入框内容
     */
    public void setText(String text) {
        // Null or empty text hides the clear button here; a non-empty value leaves its visibility
        // to the text watcher and focus listener.
        if (text == null || "".equals(text)) {
            clearImage.setVisibility(View.GONE);
        }

        editText.setText(text);
        // The cursor is moved to the end, so for "abc" it lands at index 3; for null it goes to 0.
        editText.setSelection(text == null ? 0 : text.length());
    }

    /**
     * 回调接口
     */
    public interface OnSearchListener {
        /**
         * 进行搜索
         */
        void onSearch(SearchView view, String text);

        /**
         * 取消搜索
         */
        void onSearchClear(SearchView view);
    }

}
