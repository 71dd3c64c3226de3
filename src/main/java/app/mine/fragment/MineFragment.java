/*
 * Profile tab screen: it shows the logged-in member's name, gold, score, level, avatar and blurred
 * background, or placeholder values when no one is logged in, and routes taps on its entries to
 * other screens. initView wires the click and pull-to-refresh listeners, fills the header from
 * MemberInfoManager, and registers a member listener under the class's simple name so later
 * changes refresh the header. onDestroy unregisters with that same key. Views are found through
 * findCachedView, whose cache is emptied when the view is destroyed.
 */
package app.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.member.MemberInfoManager;
import app.member.event.MemberChangeListener;
import app.member.event.MemberEventDispatcher;
import app.mine.binding.RefreshBaseBinding;
import app.parser.article.CommentUtils;
import app.set.listeners.CommonUtilsKt;
import app.ui.base.fragment.BaseBindingFragment;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ImageRequestManager;
import app.util.CommonUtils;
import app.util2.AppUtils;

import app.http.HttpClient;
import app.core.base.transform.ImageTransformation;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gcssloop.widget.RCImageView;
import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;
import com.kevin.bbs.widget.SetItemView;
import com.kevin.lib.widget.SwipeRefreshLayoutFixed;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

@Route(name = "我的", path = "/mine/fragment/path")
public final class MineFragment extends BaseBindingFragment<RefreshBaseBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;
    /**
     * Cache from view id to view, filled on demand by findCachedView and emptied in
     * onViewDestroyed.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.biz_fragment_mine_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ImageView) findCachedView(R.id.bizMainMineHeaderMessage)).setOnClickListener(this);
        ((SetItemView) findCachedView(R.id.bizMineArticleLayout)).setOnClickListener(this);
        ((SetItemView) findCachedView(R.id.bizMineHistoryLayout)).setOnClickListener(this);
        ((SetItemView) findCachedView(R.id.bizMineCollectionArticleLayout)).setOnClickListener(this);
        ((SetItemView) findCachedView(R.id.bizMineSetLayout)).setOnClickListener(this);
        ((SetItemView) findCachedView(R.id.bizMineFeedbackLayout)).setOnClickListener(this);
        ((SwipeRefreshLayoutFixed) findCachedView(R.id.bizMineSwipLayout)).setOnRefreshListener(this);
        // initView needs an attached context for the refresh colour; without one, this throws a
        // NullPointerException.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        ((SwipeRefreshLayoutFixed) findCachedView(R.id.bizMineSwipLayout)).setColorSchemeColors(ContextCompat.getColor(context, R.color.new_green));
        // If the member is logged in but getMemberInfo returns null, the header keeps whatever the
        // layout shows.
        if (MemberInfoManager.companion.getInstance().isLoggedIn()) {
            MemberInfoBean bean = MemberInfoManager.companion.getInstance().getMemberInfo();
            if (bean != null) {
                showMemberInfo(bean);
            }
        } else {
            getContainer();
        }

        // This key must match the one onDestroy unregisters with, or the listener stays
        // registered.
        String simpleName = MineFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this.javaClass.simpleName");
        MemberInfoManager memberInfoManager = MemberInfoManager.companion.getInstance();

        memberInfoManager.register(simpleName, new MemberChangeListener() {
            @Override
            public void onMemberChanged(MemberInfoBean bean) {
                // The listener lives until onDestroy, which can come after the view is gone, so it
                // does nothing while there is no view.
                if (MineFragment.this.getView() == null) {
                    return;
                }
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayoutFixed) MineFragment.this.findCachedView(R.id.bizMineSwipLayout);
                Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "bizMineSwipLayout");
                refreshLayout.setRefreshing(false);
                // A null or empty user name is treated as logged out and shows the placeholders.
                String userName = bean.getUserName();
                if (userName == null || userName.length() == 0) {
                    MineFragment.this.getContainer();
                } else {
                    MineFragment.this.showMemberInfo(bean);
                }

            }

            @Override
            public void onMemberCleared() {
                if (MineFragment.this.getView() == null) {
                    return;
                }
                MineFragment.this.getContainer();
            }
        });


    }

    @Override
    public void onRefresh() {
        // Posts a new CommentUtils event on the default EventBus, then stops the spinner after
        // 3000 ms whatever the event leads to.
        EventBus.getDefault().post(new CommentUtils());
        this.handler.postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                SwipeRefreshLayoutFixed refreshLayout = (SwipeRefreshLayoutFixed) MineFragment.this.findCachedView(R.id.bizMineSwipLayout);
                Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "bizMineSwipLayout");
                refreshLayout.setRefreshing(false);
            }
        }), 3000L);
    }

    /**
     * 显示会员信息
     *
     * @param bean 会员信息
     */
    public final void showMemberInfo(MemberInfoBean bean) {
        // A null user name falls back to the logged-out placeholders instead of filling the
        // fields.
        if (bean.getUserName() != null) {
            TextView textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineHeaderNickTxt);
            Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineHeaderNickTxt");
            String userName = bean.getUserName();
            textView.setText(userName != null ? CommonUtilsKt.replace(userName, " ", "", false, 4) : null);
            textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineHeaderMoneyTxt);
            Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineHeaderMoneyTxt");
            textView.setText(bean.getGoldNumber());
            textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineHeaderScoreTxt);
            Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineHeaderScoreTxt");
            textView.setText(bean.getScoreNumber());
            JChineseTextView levelView = (JChineseTextView) this.findCachedView(R.id.bizMainMineLevelTxt);
            Intrinsics.checkExpressionValueIsNotNull(levelView, "bizMainMineLevelTxt");
            StringBuilder builder = (new StringBuilder()).append('(');
            String userType = bean.getUserType();
            // The level is wrapped in parentheses, so a user type of VIP shows as (VIP). A null
            // type shows as (null), because StringBuilder appends null as that text.
            levelView.setText(builder.append(userType != null ? CommonUtilsKt.replace(userType, " ", "", false, 4) : null).append(')').toString());
            // The avatar and the background are both loaded from the same user image link.
            HttpClient.loadAvatar((RCImageView) findCachedView(R.id.bizMainMineHeaderImg), bean.getUserImageLink());
            HttpClient.loadBackground((ImageView) findCachedView(R.id.bizMainMineHeaderBgImg), bean.getUserImageLink());
        } else {
            getContainer();
        }

    }

    /**
     * Resets the header to its logged-out state: fixed placeholder text, the default avatar, and a
     * background built from the same default drawable.
     */
    public final void getContainer() {
        TextView textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineHeaderNickTxt);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineHeaderNickTxt");
        textView.setText("未登录");
        textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineHeaderMoneyTxt);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineHeaderMoneyTxt");
        textView.setText("-");
        textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineHeaderScoreTxt);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineHeaderScoreTxt");
        textView.setText("-");
        textView = (JChineseTextView) this.findCachedView(R.id.bizMainMineLevelTxt);
        Intrinsics.checkExpressionValueIsNotNull(textView, "bizMainMineLevelTxt");
        textView.setText("(级别)");

        ((RCImageView) this.findCachedView(R.id.bizMainMineHeaderImg))
                .setImageResource(R.drawable.dfboy);
        ImageView imgView = (ImageView) this.findCachedView(R.id.bizMainMineHeaderBgImg);
        // The background request loads the default drawable through the image manager from
        // CommonUtils.getSettingsService. It shows a solid colour placeholder while loading,
        // center-crops the image, applies an ImageTransformation and loads the result into the
        // background view.
        ImageRequestManager cacheManager = CommonUtils.getSettingsService(AppUtils.getApplication());
        Integer resourceId = R.drawable.dfboy;
        ImageRequestBuilder builder = ((ImageRequestBuilder) cacheManager.asDrawable().loadResourceId(resourceId))
                .placeholder(new ColorDrawable(Color.parseColor("#ff8e00"))).centerCrop();
        ImageTransformation blurTransformation = new ImageTransformation(9, 8);
        builder.applyOptions(new RequestOptions().transform(blurTransformation)).into(imgView);
    }

    /**
     * 缓存控件
     *
     * @param viewId 控件 id
     * @return 缓存的控件，布局未创建时为 null
     */
    public View findCachedView(int viewId) {
        // The map is created lazily on first lookup, and again after it was nulled.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key, so the lookup matches the key stored by put
        // below.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            // Returns null without caching when there is no view yet, so a later call can still
            // find the view.
            if (rootView == null) {
                return null;
            }

            // A missing id is stored as null, so get keeps returning null and the lookup is
            // repeated on each call.
            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onViewDestroyed() {
        // The cache is emptied so that views from a destroyed hierarchy are not returned after the
        // view is recreated.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }


    @Override
    public void onClick(View view) {
        Postcard postcard = null;
        // The tapped view is matched against each cached entry; a view that matches none of them
        // does nothing.
        if (Intrinsics.areEqual(view, (SetItemView) findCachedView(R.id.bizMineArticleLayout))) {

            postcard = ARouter.getInstance().build("/mine/myarticles/path");

            // Passes the member's space link under the key /Detail/ARG1 with the site prefix
            // removed, or null when there is no member or no link.
            MemberInfoBean bean = MemberInfoManager.companion.getInstance().getMemberInfo();
            String data = bean != null ? bean.getSpaceLink() : null;
            postcard = postcard.withSerializable("/Detail/ARG1", data != null ? CommonUtilsKt.replace(data, "https://www.wenzhangba.com", "", false, 4) : null);

            postcard.withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(getContext());
        } else {
            // The history and collection entries navigate and return straight away. The message,
            // settings and feedback entries set postcard and reach the shared navigation call
            // below.
            if (Intrinsics.areEqual(view, (SetItemView) findCachedView(R.id.bizMineHistoryLayout))) {
                postcard = ARouter.getInstance().build("/mine/history/path").withTransition(R.anim.slide_in_right, R.anim.slide_none);
                postcard.navigation(getContext());
                return;
            }
            if (Intrinsics.areEqual(view, (SetItemView) findCachedView(R.id.bizMineCollectionArticleLayout))) {
                postcard = ARouter.getInstance().build("/mine/collect/path").withTransition(R.anim.slide_in_right, R.anim.slide_none);
                postcard.navigation(getContext());
                return;
            }

            if (Intrinsics.areEqual(view, (ImageView) findCachedView(R.id.bizMainMineHeaderMessage))) {
                // The message screen slides in from the bottom, while the other targets slide in
                // from the right.
                postcard = ARouter.getInstance().build("/msg/root/path").withTransition(R.anim.slide_in_bottom, R.anim.slide_none);

            } else {
                if (Intrinsics.areEqual(view, (SetItemView) findCachedView(R.id.bizMineSetLayout))) {
                    postcard = ARouter.getInstance().build("/set/root/path").withTransition(R.anim.slide_in_right, R.anim.slide_none);

                } else {
                    if (Intrinsics.areEqual(view, (SetItemView) findCachedView(R.id.bizMineFeedbackLayout))) {
                        postcard = ARouter.getInstance().build("/mine/ridicule/path").withTransition(R.anim.slide_in_right, R.anim.slide_none);
                    } else {
                        return;
                    }

                }
            }
            postcard.navigation(getContext());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class has torn down the view.
        onViewDestroyed();
    }

    @Override
    public void onDestroy() {
        MemberInfoManager memberInfoManager = MemberInfoManager.companion.getInstance();
        String simpleName = MineFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this.javaClass.simpleName");
        // unregister runs only when the manager has a dispatcher, and it uses the same simple-name
        // key that initView registered with.
        MemberEventDispatcher dispatcher = memberInfoManager.eventDispatcher;
        if (dispatcher != null) {
            dispatcher.unregister(simpleName);
        }
        super.onDestroy();
    }
}
