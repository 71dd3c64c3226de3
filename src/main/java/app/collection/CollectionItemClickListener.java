/*
 * On a tap, builds a PageInfo from the item's title and detailUrl. It navigates through ARouter to
 * "/Detail/activity/path", passing the PageInfo as a Serializable under "/Detail/ARG1". The new
 * page slides in from the right. The activity is the navigation context, so the transition
 * animation applies to it.
 */
package app.collection;

import android.view.View;

import app.favorite.model.FavoriteList.FavoriteItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import app.common.detail.PageInfo;

public final class CollectionItemClickListener implements View.OnClickListener {
    public final CollectionAdapter adapter;
    public final FavoriteItem item;

    public CollectionItemClickListener(CollectionAdapter collectionAdapter, FavoriteItem it) {
        this.adapter = collectionAdapter;
        this.item = it;
    }

    @Override
    public final void onClick(View it) {
        PageInfo pageInfo = new PageInfo();
        pageInfo.title = item.title;
        pageInfo.url = item.detailUrl;

        ARouter.getInstance()
                .build("/Detail/activity/path")
                .withSerializable("/Detail/ARG1", pageInfo)
                .withTransition(R.anim.slide_in_right, R.anim.slide_none)
                .navigation(adapter.activity);
    }
}
