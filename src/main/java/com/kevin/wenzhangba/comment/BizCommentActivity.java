/*
 * Presents a detail page's comments in a panel that a MotionLayout transition moves in and out.
 * onCreate copies the PageInfo extra into FeedbackListPresenter and wires the list's adapter and
 * its refresh and load-more listeners. It then switches among three states: the loading group, the
 * list and the reload view. The feedbackList observer fills the shared items list, and the errors
 * observer shows the reload view. Both observers are attached before the first refresh. Back key,
 * title back and background tap all go through onBackPressed, which reverses the transition; the
 * transition listener then calls finish.
 */
package com.kevin.wenzhangba.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ui.motion.MotionListenerAdapter;
import app.ui.base.BaseBindingActivity;
import app.common.detail.PageInfo;
import app.base.title.TabSettingState;
import app.comment.ui.CommentAdapter;
import app.comment.ui.CommentLoadMoreListener;
import app.comment.ui.CommentRefreshListener;
import app.feedback.FeedbackListPresenter;
import app.feedback.bean.FeedbackList;
import app.biz.detail.binding.CommentFragmentBinding;
import app.statusbar.StatusBarConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.kevin.widget.ptlrecyclerview.layoutmanager.PTLGridLayoutManager;
import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(name = "评论界面", path = "/Detail/comment/path")
public final class BizCommentActivity extends BaseBindingActivity<CommentFragmentBinding> {

    public static final int firstPage = 0;
    /**
     * Shared with CommentAdapter; the observer clears and appends to this same instance so the
     * adapter sees each change.
     */
    public List<FeedbackList.FeedbackComment> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The PageInfo is stored on the presenter before super.onCreate because createPageState
        // reads feedbackArgs to build the title state. Without the extra, feedbackArgs keeps
        // whatever the presenter already holds.
        if (getIntent().hasExtra("/Detail/ARG1")) {
            PageInfo pageInfo = (PageInfo) getIntent().getSerializableExtra("/Detail/ARG1");
            getViewModel(FeedbackListPresenter.class).feedbackArgs = pageInfo;
        }
        super.onCreate(savedInstanceState);

        bindLayout(R.layout.biz_comment_activity);
        CommentFragmentBinding binding = this.binding;
        if (binding != null) {
            LiveData<TabSettingState> pageData = getPageLiveData();
            binding.setData(pageData != null ? pageData.getValue() : null);
        }
        ImageView iv_left = findViewById(R.id.iv_left);
        iv_left.setBackgroundResource(R.drawable.title_item_click_alpha);
        items = new ArrayList<>();
        AutoLoadRecyclerView bizCommentListRV = (AutoLoadRecyclerView) findCachedView(R.id.bizCommentListRV);
        bizCommentListRV.setLayoutManager(new PTLGridLayoutManager(1, 1, false));
        AutoLoadRecyclerView bizCommentListRV1 = (AutoLoadRecyclerView) findCachedView(R.id.bizCommentListRV);
        bizCommentListRV1.setAdapter(new CommentAdapter(this, this, items, R.layout.biz_comment_item_layout));
        AutoLoadRecyclerView autoLoadRecyclerView = (AutoLoadRecyclerView) findCachedView(R.id.bizCommentListRV);
        if (autoLoadRecyclerView != null) {
            autoLoadRecyclerView.setOnRefreshListener(new CommentRefreshListener(this));
        }
        AutoLoadRecyclerView autoLoadRecyclerView2 = (AutoLoadRecyclerView) findCachedView(R.id.bizCommentListRV);
        if (autoLoadRecyclerView2 != null) {
            autoLoadRecyclerView2.setOnLoadListener(new CommentLoadMoreListener(this));
        }

        // Starting state: the list and reload view are hidden and the loading group shows until a
        // page or an error arrives.
        AutoLoadRecyclerView bizCommentListRV2 = (AutoLoadRecyclerView) findCachedView(R.id.bizCommentListRV);
        bizCommentListRV2.setVisibility(View.GONE);
        View bizCommentReloadView = findCachedView(R.id.bizCommentReloadView);
        bizCommentReloadView.setVisibility(View.GONE);
        Group bizCommentLoadingGroup = (Group) findCachedView(R.id.bizCommentLoadingGroup);
        bizCommentLoadingGroup.setVisibility(View.VISIBLE);

        getViewModel(FeedbackListPresenter.class).feedbackList.observe(this, new Observer<FeedbackList>() {
            @Override
            public void onChanged(final FeedbackList it) {
                // A first page replaces the list contents, while later pages are appended.
                if (it.firstPage) {
                    List<FeedbackList.FeedbackComment> comments = items;
                    if (comments == null) {
                        throw new NullPointerException();
                    }
                    comments.clear();
                }

                // Any delivered page, even an empty one, makes the list visible and hides the
                // loading and reload views.
                AutoLoadRecyclerView bizCommentListRV = (AutoLoadRecyclerView) BizCommentActivity.this.findCachedView(R.id.bizCommentListRV);
                bizCommentListRV.setVisibility(View.VISIBLE);
                View bizCommentReloadView = BizCommentActivity.this.findCachedView(R.id.bizCommentReloadView);
                bizCommentReloadView.setVisibility(View.GONE);

                Group bizCommentLoadingGroup = (Group) BizCommentActivity.this.findCachedView(R.id.bizCommentLoadingGroup);
                bizCommentLoadingGroup.setVisibility(View.GONE);

                List<FeedbackList.FeedbackComment> comments2 = items;
                if (comments2 != null) {
                    comments2.addAll(it.comments);
                }
                ((AutoLoadRecyclerView) BizCommentActivity.this.findCachedView(R.id.bizCommentListRV)).finishLoading();
                ((AutoLoadRecyclerView) BizCommentActivity.this.findCachedView(R.id.bizCommentListRV)).setNoMore(it.noMore);
                // Short lists are topped up automatically. When this page had comments and the
                // total is still 5 or fewer, the next page is requested at once. For example, a
                // first page of 3 gives size 3, so loadMore runs; a second page of 4 gives 7 and
                // stops. An empty page never triggers it, so exhausted data does not keep
                // requesting.
                if (it.comments.size() > 0) {
                    List<FeedbackList.FeedbackComment> comments3 = items;
                    Integer number = comments3 != null ? comments3.size() : null;
                    if (number == null) {
                        throw new NullPointerException();
                    }
                    if (5 >= number) {
                        // 加载更多
                        getViewModel(FeedbackListPresenter.class).loadMore();
                    }
                }
            }
        });

        // On an error, loading is finished and setNoMore(true) is set. The list and loading group
        // are then hidden and the reload view is shown for a retry.
        getViewModel(FeedbackListPresenter.class).errors.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ((AutoLoadRecyclerView) BizCommentActivity.this.findCachedView(R.id.bizCommentListRV)).finishLoading();
                ((AutoLoadRecyclerView) BizCommentActivity.this.findCachedView(R.id.bizCommentListRV)).setNoMore(true);

                AutoLoadRecyclerView bizCommentListRV = (AutoLoadRecyclerView) BizCommentActivity.this.findCachedView(R.id.bizCommentListRV);
                bizCommentListRV.setVisibility(View.GONE);
                View bizCommentReloadView = BizCommentActivity.this.findCachedView(R.id.bizCommentReloadView);
                bizCommentReloadView.setVisibility(View.VISIBLE);
                Group bizCommentLoadingGroup = (Group) BizCommentActivity.this.findCachedView(R.id.bizCommentLoadingGroup);
                bizCommentLoadingGroup.setVisibility(View.GONE);
            }
        });
        // The first request, made after both observers are attached.
        getViewModel(FeedbackListPresenter.class).refresh();
        MotionLayout bizCommentBackgroundLayout = (MotionLayout) findCachedView(R.id.bizCommentBackgroundLayout);
        bizCommentBackgroundLayout.setTransitionListener(new MotionListenerAdapter() {
            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                // Progress 0 means the transition is back at its start state, which follows
                // onBackPressed calling transitionToStart, so only then is the activity finished.
                if (motionLayout.getProgress() == 0.0f) {
                    finish();
                }
            }
        });
        // A tap on bizCommentBackground dismisses through onBackPressed, the same path as the back
        // key.
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.bizCommentBackground);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        View btn = findViewById(R.id.bizBBSReloadTipsBtn);
        // Retry swaps the reload view for the loading group and requests the first page again; the
        // observers then choose the next state.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                View bizCommentReloadView = BizCommentActivity.this.findCachedView(R.id.bizCommentReloadView);
                bizCommentReloadView.setVisibility(View.GONE);
                Group bizCommentLoadingGroup = (Group) BizCommentActivity.this.findCachedView(R.id.bizCommentLoadingGroup);
                bizCommentLoadingGroup.setVisibility(View.VISIBLE);
                getViewModel(FeedbackListPresenter.class).refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The opening transition starts 50 ms after resume, posted to the inherited handler rather
        // than run directly in onResume.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                MotionLayout bizCommentBackgroundLayout = (MotionLayout) BizCommentActivity.this.findCachedView(R.id.bizCommentBackgroundLayout);
                bizCommentBackgroundLayout.transitionToEnd();
            }
        }, 50L);
    }

    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig systemBarConfig = super.createSystemBarConfig();
        systemBarConfig.translucent = true;
        // The content view is the bizCommentBackground frame, fetched through the cache, so this
        // gives a real view only once the layout is bound.
        systemBarConfig.contentView = (FrameLayout) findCachedView(R.id.bizCommentBackground);
        systemBarConfig.isDarkIcons = false;
        systemBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.td_translate);
        systemBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return systemBarConfig;
    }

    @Override
    public TabSettingState createPageState() {
        TabSettingState tabSettingState = new TabSettingState("评论列表", true);
        PageInfo feedbackArgs = getViewModel(FeedbackListPresenter.class).feedbackArgs;
        String title = feedbackArgs != null ? feedbackArgs.title : null;
        // hidden is true only when the PageInfo title is non-empty, and that title becomes the
        // subtitle. For title "A" this gives hidden true and subtitle "A"; with no PageInfo or an
        // empty title, hidden is false.
        tabSettingState.hidden.set(title == null || title.equals("") ? false : true);
        ObservableField<String> title2 = tabSettingState.subtitleData;
        title2.set(title);
        return tabSettingState;
    }

    /**
     * The title-bar back click goes through onBackPressed so it plays the same closing transition.
     */
    @Override
    public void onClickBack(View view) {
        onBackPressed();
    }

    /**
     * Does not call super, so the back key never finishes directly. It only reverses the
     * MotionLayout transition, and the listener set in onCreate finishes once progress reaches 0.
     */
    @Override
    public void onBackPressed() {
        MotionLayout bizCommentBackgroundLayout = (MotionLayout) findCachedView(R.id.bizCommentBackgroundLayout);
        bizCommentBackgroundLayout.transitionToStart();
    }

    /**
     * Both window animations are slide_none, leaving the visible close to the MotionLayout
     * transition that normally leads here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none, R.anim.slide_none);
    }

    public HashMap viewCache;

    /**
     * Memoizes findViewById per id, creating the map on first use. A null lookup is stored but
     * read back as a miss, so it is retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
