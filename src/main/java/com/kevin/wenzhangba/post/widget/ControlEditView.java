/*
 * Builds a horizontal row of six equal-width text buttons in code. Each button is wired through
 * FunctionClickListener to a handler that is given this view, so the handler can reach
 * controlEditAdapter once setControlEditAdapter has filled it. The editor side reports its current
 * style back through the three setControl methods, which toggle the selected state of the bold and
 * list buttons.
 */
package com.kevin.wenzhangba.post.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.article.editor.BoldClickHandler;
import app.article.editor.ControlEditListener;
import app.article.editor.FunctionClickListener;
import app.article.editor.ImageClickHandler;
import app.article.editor.ListOlClickHandler;
import app.article.editor.ListUlClickHandler;
import app.article.editor.RedoClickHandler;
import app.article.editor.UndoClickHandler;
import app.article.editor.api.ControlEditAware;

import com.wenzhangba.R;

import kotlin.jvm.functions.Function1;

/**
 * 编辑器下方的格式工具栏：粗体、有序列表、无序列表、图片、撤销、重做。点击交给 controlEditAdapter；
 * 粗体和列表按钮随编辑器当前的样式显示为选中。
 */
public class ControlEditView extends LinearLayout implements ControlEditAware {

    /**
     * Null until setControlEditAdapter is called; it is public so the click handlers that receive
     * this view can read it.
     */
    public ControlEditListener controlEditAdapter;

    private final TextView boldButton;
    private final TextView orderedListButton;
    private final TextView unOrderedListButton;

    public ControlEditView(Context context) {
        this(context, null);
    }

    public ControlEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each addButton appends, so the call order here is the on-screen order from left to
        // right.
        boldButton = addButton(R.string.biz_post_control_bold, new BoldClickHandler(this));
        orderedListButton = addButton(R.string.biz_post_control_list_ol, new ListOlClickHandler(this));
        unOrderedListButton = addButton(R.string.biz_post_control_list_ul, new ListUlClickHandler(this));
        // Only the bold and two list buttons are kept in fields, because only they show a selected
        // state; the image, undo and redo buttons are never referenced again.
        addButton(R.string.biz_post_control_image, new ImageClickHandler(this));
        addButton(R.string.biz_post_control_undo, new UndoClickHandler(this));
        addButton(R.string.biz_post_control_redo, new RedoClickHandler(this));
    }

    /**
     * Width 0 with weight 1 splits the row evenly, so each of the six buttons takes one sixth of
     * the width.
     */
    private TextView addButton(int textId, Function1 action) {
        TextView button = new TextView(getContext());
        button.setText(textId);
        button.setGravity(Gravity.CENTER);
        // The text color is a state list, which is what lets setSelected on a button change its
        // color.
        button.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.biz_post_control_text));
        // FunctionClickListener adapts the handler, a Kotlin function type, to a view click
        // listener.
        button.setOnClickListener(new FunctionClickListener(action));
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return button;
    }

    @Override
    public void setControlEditAdapter(ControlEditListener adapter) {
        this.controlEditAdapter = adapter;
    }

    public void setControlBold(boolean bold) {
        // Example: setControlBold(true) while the cursor is in bold text gives the bold button its
        // selected color, and false restores the normal one.
        boldButton.setSelected(bold);
    }

    public void setControlOrderedList(boolean orderedList) {
        orderedListButton.setSelected(orderedList);
    }

    public void setControlUnOrderedList(boolean unOrderedList) {
        unOrderedListButton.setSelected(unOrderedList);
    }
}
