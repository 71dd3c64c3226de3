/*
 * Inflates a search-history panel into this ConstraintLayout and fills its flex box with one
 * tappable text label per SearchEntry. The constructor finds the flex box, wires the clear control
 * to a HistoryClearListener and hides that control. setArraySource rebuilds every label from the
 * given list, shows the clear control, and gives each label a HistoryItemClickListener that holds
 * this layout and that label's entry. The public listener field holds the OnSearchHistoryListener
 * that receives clear and item-selection callbacks.
 */
package com.kevin.wenzhangba.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.listeners.HistoryClearListener;
import app.search.listeners.HistoryItemClickListener;
import app.search.dao.SearchEntry;

import com.kevin.lib.widget.FlexBoxLayout;
import com.wenzhangba.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 搜索历史布局
 */
public final class SearchHistoryLayout extends ConstraintLayout {

    /**
     * 历史内容
     */
    public FlexBoxLayout historyBox;

    /**
     * 构造方法
     */
    public SearchHistoryLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.biz_search_history_layout, this);
        historyBox = findViewById(R.id.biz_search_history_box_layout);

        View clearView = findViewById(R.id.biz_search_layout_clear);
        clearView.setOnClickListener(new HistoryClearListener(this));

        // This finds the same view as clearView, so the clear control starts invisible and stays
        // so until setArraySource runs.
        View clearImgView = findViewById(R.id.biz_search_layout_clear);
        clearImgView.setVisibility(INVISIBLE);
    }

    /**
     * 设置历史标签
     */
    public final void setArraySource(@NotNull List<? extends SearchEntry> searchDatas) {
        // Old labels are dropped first, so repeated calls replace the list instead of appending to
        // it.
        historyBox.removeAllViews();

        View clearImgView = findViewById(R.id.biz_search_layout_clear);
        // The clear control is made visible on every call, including a call with an empty list.
        clearImgView.setVisibility(VISIBLE);

        for (SearchEntry searchData : searchDatas) {
            // With a null parent, the item's root XML layout params are not applied, so addView
            // below gives it historyBox's default params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.biz_search_history_item, null); //新建子项并赋值
            TextView button = view.findViewById(R.id.biz_search_layout_item_txt);
            button.setText(searchData.message);
            historyBox.addView(view);
            // Each listener captures its own entry, so a tap reports the entry behind that label
            // rather than the last one in the loop.
            button.setOnClickListener(new HistoryItemClickListener(this, searchData));
        }
    }

    /**
     * 监听器
     */
    public OnSearchHistoryListener listener;

    /**
     * 设置监听
     */
    public final void setOnSearhHistoryListener(OnSearchHistoryListener single) {
        listener = single;
    }

    /**
     * 回调接口
     */
    public interface OnSearchHistoryListener {
        /**
         * 清除搜索历史
         */
        void onClearClick();

        /**
         * 选择item
         */
        void onSearchItemClick(@NotNull SearchEntry searchData);
    }

}
