/*
 * RecyclerView adapter over a raw List: subclasses create and fill each row view, while the base
 * class counts items and wraps rows in ItemHolder.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表适配器：子类创建行视图（onCreateItemView）并填入第 position 项数据（onBindItem）
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseListAdapter.ItemHolder> {

    public List dataList;

    public BaseListAdapter(List dataList) {
        this.dataList = dataList;
    }

    public abstract View onCreateItemView(ViewGroup container);

    public abstract void onBindItem(View view, Object data, int position);

    /**
     * 设置行内文本控件的文字，控件不存在时什么也不做
     */
    public void setText(View view, int viewId, String text) {
        // The view found must be a TextView; a null row view or a missing id leaves the row
        // unchanged.
        TextView textView = view != null ? (TextView) view.findViewById(viewId) : null;
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row comes from the same onCreateItemView.
        return new ItemHolder(onCreateItemView(parent));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // position indexes dataList directly, so the list must not shrink without notifying the
        // adapter.
        onBindItem(holder.itemView, dataList.get(position), position);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
