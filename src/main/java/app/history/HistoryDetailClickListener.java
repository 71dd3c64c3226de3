/*
 * Opens the detail screen for a history entry when its row is tapped, passing a PageInfo whose url
 * is the entry's link. Navigation goes through ARouter with a slide-in transition and starts from
 * the adapter's fragment's activity.
 */
package app.history;

import android.view.View;

import app.common.detail.PageInfo;
import app.history.dao.HistoryEntry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import kotlin.Metadata;

@Metadata
public final class HistoryDetailClickListener implements View.OnClickListener {
    public final HistoryListAdapter adapter;
    public final HistoryEntry item;
    
    public HistoryDetailClickListener(final HistoryListAdapter adapter, final HistoryEntry item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        final PageInfo pageInfo = new PageInfo();
        String categoryName;
        if (this.item != null) {
            categoryName = this.item.category;
        }
        else {
            categoryName = null;
        }
        // The page title is taken from the entry's category field, not its title, and a null entry
        // leaves both title and url null.
        pageInfo.title = categoryName;
        String url;
        if (this.item != null) {
            url = this.item.link;
        }
        else {
            url = null;
        }
        pageInfo.url = url;
        ARouter.getInstance().build("/Detail/activity/path").withTransition(R.anim.slide_in_right, R.anim.slide_none).withSerializable("/Detail/ARG1", pageInfo).navigation(this.adapter.fragment.getActivity());
    }
}
