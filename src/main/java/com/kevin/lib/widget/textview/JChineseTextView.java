/*
 * Runs every text this view shows through CommonUtils.convertChineseScript, both the text inflated
 * from attributes and later changes. The view watches its own edits: beforeTextChanged records the
 * old string and afterTextChanged converts only when the new string differs from it. This check
 * matters because settext calls setText, which fires the watcher again.
 */
package com.kevin.lib.widget.textview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import app.util.CommonUtils;
import app.util2.AppUtils;

import androidx.appcompat.widget.AppCompatTextView;

public class JChineseTextView extends AppCompatTextView implements TextWatcher {

    public String previousText = null;

    public JChineseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /*
         * 初始化时判断原内容是否含有数据
         */
        if (getText() != null && !"".equals(getText())) {
            // The initial text is converted before the watcher is attached, so this first setText
            // does not pass through afterTextChanged.
            settext(getText().toString());
        }
        //添加文本变化监听器
        addTextChangedListener(this);

        // The shared default typeface is applied only when one has been set.
        if (null != AppUtils.defaultTypeface) {
            setTypeface(AppUtils.defaultTypeface);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        /*
         * 为了避免循环监听问题，要判断内容是否真的变更了。
         */
        if (!(previousText.equals(s.toString()))) {
            // Converting here fires the watcher again; the recorded previousText then holds the
            // text just written.
            settext(s.toString());
        }
    }

    public void settext(String text) {
        this.setText(CommonUtils.convertChineseScript(text));
    }
}
