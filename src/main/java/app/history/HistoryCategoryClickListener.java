/*
 * Opens the category screen for a history entry when its category label is tapped. The entry's
 * categoryLink and category are packed into a StringPairModel and passed under the category
 * argument key with a slide-in transition. Navigation starts from the adapter's fragment's
 * activity.
 */
package app.history;

import android.view.View;

import app.common.model.StringPairModel;
import app.history.dao.HistoryEntry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import kotlin.Metadata;

@Metadata
public final class HistoryCategoryClickListener implements View.OnClickListener {
    public final HistoryListAdapter adapter;
    public final HistoryEntry item;
    
    public HistoryCategoryClickListener(final HistoryListAdapter adapter, final HistoryEntry item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(final View view) {
        // A null entry still navigates, with both values null.
        String categoryId;
        if (this.item != null) {
            categoryId = this.item.categoryLink;
        }
        else {
            categoryId = null;
        }
        String categoryName;
        if (this.item != null) {
            categoryName = this.item.category;
        }
        else {
            categoryName = null;
        }
        ARouter.getInstance().build("/Category/activity/path").withTransition(R.anim.slide_in_right, R.anim.slide_none).withSerializable("/Category/ARG1", new StringPairModel(categoryId, categoryName)).navigation(this.adapter.fragment.getActivity());
    }
}
