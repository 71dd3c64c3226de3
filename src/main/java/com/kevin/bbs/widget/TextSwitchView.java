/*
 * TextSwitcher that cycles through resources on a timer. setResources shows the first entry at
 * once, setTextStillTime starts the posted switchTask, and each run advances index with a fade and
 * reposts itself. stopSwitch and detaching from the window cancel the cycle, and a click reports
 * the current index.
 */
package com.kevin.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wenzhangba.R;

/**
 * 轮播一组标题：每条停留 textStillTime 毫秒后换下一条；点击当前标题时把它的位置交给 OnItemChangeListener
 */
public class TextSwitchView extends TextSwitcher implements View.OnClickListener {

    public String[] resources = new String[0];
    /**
     * Position of the shown entry; the modulo step keeps it below resources.length.
     */
    public int index;
    public long textStillTime;
    public OnItemChangeListener mListener;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            if (resources.length > 1) {
                // Wraps to the start: with 3 entries, index 2 becomes (2 + 1) % 3 = 0.
                index = (index + 1) % resources.length;
                setText(resources[index]);
            }
            // Reposts even with 0 or 1 entries, so the timer keeps running until it is stopped.
            startSwitch();
        }
    };

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_text_default5));
            return textView;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
        setOnClickListener(this);
    }

    public void setResources(String[] resources) {
        this.resources = resources == null ? new String[0] : resources;
        index = 0;
        // setCurrentText shows the entry without animation and neither restarts nor stops the
        // timer.
        setCurrentText(this.resources.length > 0 ? this.resources[0] : "");
    }

    /**
     * 设置停留时间并（重新）开始轮播
     */
    public void setTextStillTime(long textStillTime) {
        this.textStillTime = textStillTime;
        startSwitch();
    }

    public long getTextStillTime() {
        return textStillTime;
    }

    public void stopSwitch() {
        removeCallbacks(switchTask);
    }

    private void startSwitch() {
        // Removing first keeps at most one switchTask pending; a time of 0 or less leaves the
        // cycle stopped.
        removeCallbacks(switchTask);
        if (textStillTime > 0) {
            postDelayed(switchTask, textStillTime);
        }
    }

    public void setmListener(OnItemChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no resources, a click reports nothing.
        if (mListener != null && resources.length > 0) {
            mListener.onItemChange(index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After reattaching, the cycle resumes only when setTextStillTime is called again.
        stopSwitch();
        super.onDetachedFromWindow();
    }

    public interface OnItemChangeListener {
        void onItemChange(int position);
    }
}
