/*
 * Binds saved history entries to rows of the history list owned by a BizHistoryFragment.
 * onCreateItemView inflates each row from a fixed layout. onBindItem fills the row with the
 * entry's title, category, a shortened content summary and an optional image. It then attaches
 * three handlers: tapping the row opens the detail page, tapping the category label opens the
 * category page, and long presses are consumed. A null entry is tolerated: it binds null texts and
 * hides the image.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.adapter.BaseListAdapter;
import app.util.CommonUtils;
import app.history.dao.HistoryEntry;
import app.http.HttpClient;

import com.kevin.wenzhangba.history.BizHistoryFragment;
import com.wenzhangba.R;

import java.util.List;

public final class HistoryListAdapter extends BaseListAdapter {
    public final BizHistoryFragment fragment;
    public final List items;
    
    public HistoryListAdapter(final BizHistoryFragment fragment, final List items, final List list) {
        super(list);
        this.fragment = fragment;
        this.items = items;
    }
    
    @Override
    public void onBindItem(final View view, final Object o, final int n) {
        final HistoryEntry historyEntry = (HistoryEntry)o;
        final String noImage = null;
        final View viewById = view.findViewById(R.id.biz_mine_list_item_bottom_sep);
        int visibility;
        // Only the last row shows the bottom separator.
        if (n == this.dataList.size() - 1) {
            // With five rows, n is compared with 4, so only position 4 shows the separator and
            // every other row sets it to GONE explicitly.
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        viewById.setVisibility(visibility);
        String title;
        if (historyEntry != null) {
            title = historyEntry.title;
        }
        else {
            title = null;
        }
        setText(view, R.id.biz_mine_list_item_title_txt, title);
        String categoryName;
        if (historyEntry != null) {
            categoryName = historyEntry.category;
        }
        else {
            categoryName = null;
        }
        setText(view, R.id.biz_mine_list_item_categroy_txt, categoryName);
        String content;
        if (historyEntry != null) {
            content = historyEntry.content;
        }
        else {
            content = null;
        }
        setText(view, R.id.biz_mine_list_item_message_txt, CommonUtils.getSummary(content, 65));
        String imageUrl;
        if (historyEntry != null) {
            imageUrl = historyEntry.imageLink;
        }
        else {
            imageUrl = noImage;
        }
        // The image view is hidden when there is no link. In the else branch historyEntry is
        // non-null, because a null entry makes imageUrl null.
        if (imageUrl == null) {
            final View viewById2 = view.findViewById(R.id.biz_mine_list_item_img);
            viewById2.setVisibility(View.GONE);
        }
        else {
            final View viewById3 = view.findViewById(R.id.biz_mine_list_item_img);
            viewById3.setVisibility(View.VISIBLE);
            HttpClient.loadImage((ImageView)view.findViewById(R.id.biz_mine_list_item_img), historyEntry.imageLink);
        }
        view.setOnClickListener(new HistoryDetailClickListener(this, historyEntry));
        view.setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
        view.findViewById(R.id.biz_mine_list_item_categroy_txt).setOnClickListener(new HistoryCategoryClickListener(this, historyEntry));
    }
    
    @Override
    public View onCreateItemView(final ViewGroup viewGroup) {
        // Inflating with a null root returns the row unattached and ignores the layout root's own
        // layout parameters.
        final View inflate = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.biz_mine_list_item_view, null);
        return inflate;
    }
}
