/*
 * Switches the detail screen between its content and reload groups from a Boolean emission, and
 * hides the loading group on every emission whatever its value. A null emission throws at the
 * Kotlin check before any visibility changes.
 */
package app.detail.page;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.kevin.wenzhangba.detail.BizDetailActivity;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver<T> implements Observer<Object> {
    public final BizDetailActivity activity;

    public LoadingStateObserver(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }

    @Override
    public void onChanged(Object o) {
        Boolean bool = (Boolean) o;
        Group group = (Group) this.activity.findViewCached(R.id.bizDetailContentGroup);
        Intrinsics.checkExpressionValueIsNotNull(group, "bizDetailContentGroup");
        Intrinsics.checkExpressionValueIsNotNull(bool, "it");
        // TRUE shows the content and hides reload; FALSE does the opposite.
        int visibility = View.GONE;
        group.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
        Group group2 = (Group) this.activity.findViewCached(R.id.bizDetailReLoadingGroup);
        Intrinsics.checkExpressionValueIsNotNull(group2, "bizDetailReLoadingGroup");
        // visibility starts as GONE and becomes VISIBLE only for FALSE, which keeps the reload
        // group the exact inverse of the content group.
        if (!bool.booleanValue()) {
            visibility = View.VISIBLE;
        }
        group2.setVisibility(visibility);
        Group group3 = (Group) this.activity.findViewCached(R.id.bizDetailLoadingGroup);
        Intrinsics.checkExpressionValueIsNotNull(group3, "bizDetailLoadingGroup");
        group3.setVisibility(View.GONE);
    }
}
