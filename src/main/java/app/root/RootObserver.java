/*
 * Reacts to a Boolean LiveData value in a RootActivity by switching the root screen between its
 * content and its reload state. True shows the content pager, rebuilds the bottom bar from its
 * items and restores its selected item. False shows the reload group and empties the bar. The
 * loading group is hidden in both cases, and every view is found through the activity's
 * findViewCached.
 */
package app.root;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;

import app.core.log.Logger;
import app.widget.bottombar.BottomBarClickListener;
import app.widget.bottombar.BottomBarItem;

import com.kevin.lib.widget.ViewPagerFixed;
import com.kevin.lib.widget.bar.BottomBar;
import com.kevin.wenzhangba.root.RootActivity;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class RootObserver<T> implements Observer {
    @Override
    public void onChanged(Object o) {
        // The observer is raw, so the value is cast here. A non-Boolean value throws
        // ClassCastException, and a null value fails the Intrinsics check before any visibility
        // changes.
        Boolean aBoolean=(Boolean)o;
        ViewPagerFixed viewPagerFixed=(ViewPagerFixed) this.activity.findViewCached(R.id.bizRootContent);
        Intrinsics.checkExpressionValueIsNotNull(viewPagerFixed, "bizRootContent");
        Intrinsics.checkExpressionValueIsNotNull(aBoolean, "it");
        viewPagerFixed.setVisibility(aBoolean ? View.VISIBLE : View.GONE);

        Group group=(Group)this.activity.findViewCached(R.id.bizRootLoadingGroup);
        Intrinsics.checkExpressionValueIsNotNull(group, "bizRootLoadingGroup");
        group.setVisibility(View.GONE);

        Group group2=(Group)this.activity.findViewCached(R.id.bizRootReLoadingGroup);
        Intrinsics.checkExpressionValueIsNotNull(group2, "bizRootReLoadingGroup");
        group2.setVisibility(!aBoolean ? View.VISIBLE : View.GONE);

        if (aBoolean) {
            BottomBar bottomBar=(BottomBar)this.activity.findViewCached(R.id.bizRootBottomBar);
            // The items share the width equally: with 4 items the weight sum is 4, and each item,
            // at width 0 and weight 1, gets a quarter. The -2 height is WRAP_CONTENT.
            bottomBar.container.setWeightSum(bottomBar.items.size());
            // The items are removed first because adding a view that still has a parent throws, so
            // a repeated true can rebuild the same items.
            bottomBar.container.removeAllViews();
            Iterator<BottomBarItem> iterator = bottomBar.items.iterator();

            while(iterator.hasNext()) {
                BottomBarItem item = iterator.next();
                item.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0F));
                item.setOnClickListener(new BottomBarClickListener(bottomBar));
                bottomBar.container.addView((View)item);
                item.setClipChildren(false);
            }
            // Reapplies the stored itemSelectedIndex to the freshly added items.
            bottomBar.selectItem(bottomBar.itemSelectedIndex);
        } else {
            BottomBar bottomBar=(BottomBar)this.activity.findViewCached(R.id.bizRootBottomBar);
            bottomBar.container.removeAllViews();
        }

        if (aBoolean){
            // Logs the milliseconds elapsed since the activity's startTime, and only when the
            // content is shown.
            Logger.error("初始化时间  "+(System.currentTimeMillis() - this.activity.startTime));
        }
    }

    public final RootActivity activity;
    public RootObserver(RootActivity activity) {
        this.activity = activity;
    }
}
