/*
 * Wraps another RecyclerView adapter and shows header views at the top of the list. Headers take
 * positions 0 to headerCount minus 1, and each gets its own view type starting at
 * HEADER_VIEW_TYPE. Every other position, view type and bind is passed to the wrapped adapter,
 * shifted down by the header count. Changes in the wrapped adapter are re-sent shifted up by the
 * same count, so both position spaces stay in step.
 */
package app.lib.widget.recycler.wrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在被包装的 Adapter 前面加上头部视图；被包装 Adapter 的变化按头部数量偏移后转发
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // A large base value, so header view types stay clear of the wrapped adapter's own types,
    // which must stay below it.
    public static final int HEADER_VIEW_TYPE = 20000000;

    public final Context context;
    public final RecyclerView.Adapter innerAdapter;
    public final List<View> headerViews = new ArrayList<>();

    public HeaderFooterAdapter(Context context, RecyclerView.Adapter adapter) {
        this.context = context;
        this.innerAdapter = adapter;
        // The observer is registered once, for the wrapper's lifetime, so every change in the
        // inner adapter reaches the list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner position 0 becomes list position headerCount. With two headers, an inner
                // change at 3 is reported at 5.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a full refresh instead of a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // A full refresh is needed because every wrapped item's position shifts by one.
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getWrappedItemCount() {
        return innerAdapter.getItemCount();
    }

    /** Rows after the wrapped items (a subclass adds them). */
    public int getFooterCount() {
        // Always 0 in this class, since getItemCount counts only headers and wrapped items.
        return getItemCount() - getHeaderCount() - getWrappedItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getWrappedItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            // Each header has its own view type, so the header view can be recovered in
            // onCreateViewHolder by subtracting the base.
            return HEADER_VIEW_TYPE + position;
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_VIEW_TYPE && viewType < HEADER_VIEW_TYPE + getHeaderCount()) {
            // The holder wraps the header view itself. A header view can be attached to only one
            // parent, so each header view is used by a single holder.
            return new RecyclerView.ViewHolder(headerViews.get(viewType - HEADER_VIEW_TYPE)) {
            };
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are bound already, so only wrapped positions are bound, shifted back by the
        // header count.
        if (position >= getHeaderCount()) {
            innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }
}
