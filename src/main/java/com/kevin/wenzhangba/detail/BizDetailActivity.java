/*
 * Shows one article's detail page. onCreate copies the PageInfo extra into the
 * ArticleDetailViewModel and places a DetailFragment in the content frame. It then wires LiveData
 * observers that switch between the loading and reload views. A matching row in the Room history
 * table is posted to cachedArticleLiveData before loadArticle starts the fetch. EventBus events on
 * the main thread either re-request the page (ArticleUtils) or reload or open the article in a
 * browser (CodeBean), and registration lasts from the end of onCreate to onDestroy.
 */
package com.kevin.wenzhangba.detail;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.parser.article.ArticleUtils;
import app.ui.base.BaseBindingActivity;
import app.ui.base.fragment.BaseFragment;
import app.common.detail.PageInfo;
import app.base.title.TabSettingState;
import app.history.dao.HistoryAccess;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryEntry;
import app.detail.page.ArticleLoadedObserver;
import app.detail.page.CommentClickListener;
import app.detail.page.DetailScrollListener;
import app.detail.page.FavoriteClickListener;
import app.detail.page.LoadingStateObserver;
import app.detail.page.LoginClickListener;
import app.detail.page.ProcessClickListener;
import app.detail.page.ReplyClickListener;
import app.detail.page.SettingsClickListener;
import app.detail.page.TitleObserver;
import app.biz.detail.binding.BizDetailLoadingBaseBinding;
import app.biz.detail.recommend.DetailFragment;
import app.biz.article.detail.model.ArticleDetailViewModel;
import app.article.model.ArticleBean;
import app.article.model.CodeBean;
import app.member.MemberInfoManager;
import app.statusbar.StatusBarConfig;
import app.util2.AppUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kevin.biz.roomdata.FactoryData;
import com.kevin.lib.widget.textview.JChineseTextView;
import com.wenzhangba.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * The detail page.
 */
@Route(path = "/Detail/activity/path", name = "详情界面")
public final class BizDetailActivity extends BaseBindingActivity<BizDetailLoadingBaseBinding> {

    public static final int ZERO_CODE = 0;
    /**
     * Filled in onCreate and shared by every handler. It holds pageInfo (the page being read),
     * articleUrl (the url first opened) and the LiveData the page observes.
     */
    public ArticleDetailViewModel articleViewModel;

    /**
     * Detail page fragment.
     */
    public BaseFragment baseFragment;
    /**
     * Raw map from a boxed view id to the View found for it. findViewCached creates it on first
     * use.
     */
    public HashMap viewCache;

    /**
     * The cast needs the bizTitleBarTitle view to be a JChineseTextView, or it throws
     * ClassCastException. The lookup goes through the same findViewCached cache as the rest of the
     * page.
     */
    public static final void setTitleText(BizDetailActivity activity, String title) {
        TextView titleView = (JChineseTextView) activity.findViewCached(R.id.bizTitleBarTitle);
        titleView.setText(title);
    }

    /**
     * Runs on the main thread. It requests page "1" of the current article id, then calls refresh;
     * with no pageInfo the id passed is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void notificationData(ArticleUtils bean) {
        PageInfo pageInfo = null;
        if (articleViewModel != null && articleViewModel.pageInfo != null){
            pageInfo = articleViewModel.pageInfo;
        }
        if (articleViewModel != null) {
            articleViewModel.requestPage(pageInfo != null ? pageInfo.articleId : null, "1");
        }
        if (articleViewModel != null) {
            articleViewModel.refresh();
        }
    }

    /**
     * Code 0 reloads in place and code 1 opens the article in a browser. Any other code does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void notificationMoreData(CodeBean bean) {
        switch (bean.code) {
            case 0:
                // Both beans are changed in place, so their content is empty before the reload; no
                // new value is posted to either LiveData.
                ArticleBean article = obtainViewModel(ArticleDetailViewModel.class).articleLiveData.getValue();
                if (article != null) {
                    article.content = "";
                }
                ArticleBean cachedArticle = obtainViewModel(ArticleDetailViewModel.class).cachedArticleLiveData.getValue();
                if (cachedArticle != null) {
                    cachedArticle.content = "";
                }
                // Shows the loading group and hides the reload group before the fetch, the same as
                // the reload button does.
                findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.VISIBLE);
                findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.GONE);
                if (articleViewModel != null) {
                    // Loading went on to the article's last page; the reload starts again from its
                    // first page (the url it was opened with), so every page is read again.
                    if (articleViewModel.pageInfo != null && articleViewModel.articleUrl != null) {
                        articleViewModel.pageInfo.url = articleViewModel.articleUrl;
                    }
                    articleViewModel.loadArticle();
                }
                break;
            case 1:
                // Fetches pageInfo through obtainViewModel here rather than through the
                // articleViewModel field used elsewhere.
                PageInfo pageInfo = obtainViewModel(ArticleDetailViewModel.class).pageInfo;
                // Loading went on to the article's last page; the browser opens its first page.
                if (pageInfo != null && articleViewModel.articleUrl != null) {
                    pageInfo.url = articleViewModel.articleUrl;
                }
                String url = pageInfo != null ? pageInfo.url : null;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pageInfo and article are set before super.onCreate runs, so the view model already holds
        // them while the base class sets up.
        articleViewModel = obtainViewModel(ArticleDetailViewModel.class);
        if (getIntent().hasExtra("/Detail/ARG1")) {
            if (articleViewModel != null) {
                articleViewModel.pageInfo = (PageInfo) getIntent().getSerializableExtra("/Detail/ARG1");
                // pageInfo and article now point to the same PageInfo object, so a change to one
                // shows through the other.
                articleViewModel.article = articleViewModel.pageInfo;
            }
            if (articleViewModel != null && articleViewModel.pageInfo != null) {
                PageInfo pageInfo = articleViewModel.pageInfo;
                pageInfo.url = pageInfo.url != null ? pageInfo.url.replace("https://m", "https://www") : null;
            }
        }
        super.onCreate(savedInstanceState);
        inflateLayout(R.layout.biz_activity_detail);
        baseFragment = new DetailFragment();
        // The frame's own id is the fragment container id, and the zero check below rejects a
        // missing id.
        int containerId = ((FrameLayout) findViewCached(R.id.biz_detail_content)).getId();
        BaseFragment fragment = baseFragment;
        String addTag = fragment.getClass().getSimpleName();
        // Both tags come from the same object, so both are "DetailFragment". The hide step finds a
        // fragment added earlier under that name, for example one restored after the activity was
        // recreated.
        String hideTag = baseFragment.getClass().getSimpleName();
        // Put the detail fragment into the content and hide a fragment already added under the same tag
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        transaction.replace(containerId, fragment, addTag);
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(hideTag);
        if (existingFragment != null) {
            // Mirrors FragmentTransaction's rule that a fragment can only be hidden by the manager
            // it is attached to.
            FragmentManager fragmentManager = existingFragment.getFragmentManager();
            if (fragmentManager != null && fragmentManager != getSupportFragmentManager()) {
                throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                        + existingFragment.toString() + " is already attached to a FragmentManager.");
            }
            transaction.hide(existingFragment);
        }
        // commit is asynchronous, so the fragment is attached only after onCreate returns.
        transaction.commit();

        // Each observer is bound to this activity's lifecycle, so no observer outlives the page.
        if (articleViewModel != null && articleViewModel.stateLiveData != null) {
            articleViewModel.stateLiveData.observe(this, new LoadingStateObserver<>(this));
        }
        if (articleViewModel != null && articleViewModel.articleLiveData != null) {
            articleViewModel.articleLiveData.observe(this, new ArticleLoadedObserver<>(this));
        }
        if (articleViewModel != null && articleViewModel.cachedArticleLiveData != null) {
            articleViewModel.cachedArticleLiveData.observe(this, new TitleObserver<>(this));
        }
        if (articleViewModel != null && articleViewModel.reloadLiveData != null) {
            // A reload signal and an error both end in the same state: loading hidden, reload
            // button shown.
            articleViewModel.reloadLiveData.observe(this, value -> {
                findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.GONE);
                findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.VISIBLE);
            });
        }
        if (articleViewModel != null && articleViewModel.errorLiveData != null) {
            articleViewModel.errorLiveData.observe(this, value -> {
                findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.GONE);
                findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.VISIBLE);
            });
        }
        if (articleViewModel != null) {
            // A favourite reply other than success is shown; logged out, the login screen opens.
            articleViewModel.toast.observe(this, message -> {
                showWarningSnackbar(message);
                if (!MemberInfoManager.Companion.getInstance().isLoggedIn()) {
                    LoginClickListener.INSTANCE.onClick(findViewCached(R.id.bizDetailBottomCollectionImg));
                }
            });
        }
        ((JChineseTextView) findViewCached(R.id.bizDetailReloadTxt)).setOnClickListener(view -> {
            findViewCached(R.id.bizDetailLoadingGroup).setVisibility(View.VISIBLE);
            findViewCached(R.id.bizDetailReLoadingGroup).setVisibility(View.GONE);
            if (articleViewModel != null) {
                articleViewModel.loadArticle();
            }
        });

        if (articleViewModel != null) {
            // Set only when still null, so articleUrl keeps the first page's url while
            // pageInfo.url moves on. notificationMoreData uses it to rewind to page one.
            if (articleViewModel.articleUrl == null){
                articleViewModel.articleUrl = articleViewModel.pageInfo != null ? articleViewModel.pageInfo.url : null;
            }

            Application application = AppUtils.getApplication();
            // Double-checked locking builds the database at most once across threads, using the
            // application context.
            if (FactoryData.instance == null) {
                synchronized (FactoryData.class) {
                    if (FactoryData.instance == null) {
                        FactoryData.instance = FactoryData.buildDatabase(application);
                    }
                }
            }

            FactoryData database = FactoryData.instance;
            HistoryEntry historyEntry = null;
            if (database != null) {
                HistoryAccess historyAccess = database.getCategoryDao();
                if (historyAccess != null) {
                    // History rows are keyed by link, so a page opened before finds its row by the
                    // same first-page url.
                    historyEntry = ((HistoryDao) historyAccess).findByLink(articleViewModel.articleUrl);
                }
            }

            // A history hit builds a bean from the stored fields and hands it to cachedArticleLiveData
            // before loadArticle runs.
            if (historyEntry != null) {
                ArticleBean articleBean = new ArticleBean();
                articleBean.title = historyEntry.title;
                articleBean.aid = historyEntry.aid;
                articleBean.author = historyEntry.auth;
                articleBean.authorUrl = historyEntry.authLink;
                articleBean.coverImage = historyEntry.imageLink;
                articleBean.category = historyEntry.category;
                // Fields are copied as stored, and some bean fields take the same entry field:
                // category fills both category and shortTitle, and readCount fills both summary
                // and readCount.
                articleBean.shortTitle = historyEntry.category;
                articleBean.authorInfo = historyEntry.authLink;
                articleBean.source = historyEntry.from;
                articleBean.summary = historyEntry.readCount;
                articleBean.content = historyEntry.content;
                articleBean.readCount = historyEntry.readCount;
                articleBean.commentCount = historyEntry.replayMumber;
                articleBean.publishTime = historyEntry.date;
                articleViewModel.cachedArticleLiveData.setValue(articleBean);
            }
        }
        if (articleViewModel != null) {
            // Starts the network load after any cached bean is posted, so the cached title can
            // appear first.
            articleViewModel.loadArticle();
        }

        ((NestedScrollView) findViewCached(R.id.bizDetailScrollView))
                .setOnScrollChangeListener(new DetailScrollListener(this));
        // Each bottom-bar listener gets this activity so it can reach the view model and views.
        findViewCached(R.id.bizDetailBottomWriteView).setOnClickListener(new ReplyClickListener(this));
        findViewCached(R.id.bizDetailBottomCommentView).setOnClickListener(new CommentClickListener(this));
        ((ImageView) findViewCached(R.id.bizDetailBottomCollectionImg))
                .setOnClickListener(new FavoriteClickListener(this));
        ((ImageView) findViewCached(R.id.bizDetailBottomShareImg))
                .setOnClickListener(new ProcessClickListener(this));
        ((ImageView) findViewCached(R.id.bizDetailBottomMoreImg))
                .setOnClickListener(new SettingsClickListener(this));
        // Register this page for event bus notifications
        EventBus.getDefault().register(this);
    }

    @Override
    public TabSettingState createPageState() {
        // Returns no page state for this activity.
        return null;
    }

    /**
     * Draws a translucent status bar over the container, tinted with the start colour above and
     * the end colour below.
     */
    @Override
    public StatusBarConfig createSystemBarConfig() {
        StatusBarConfig statusBarConfig = super.createSystemBarConfig();
        statusBarConfig.translucent = true;
        statusBarConfig.contentView = getContainer();
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.titleBgEndAlpha);
        return statusBarConfig;
    }

    /**
     * A missing view is stored as null. Since get then returns null, a later call searches again
     * instead of trusting the cached miss.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the page below, while this page slides out to the right.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made at the end of onCreate, so events stop reaching a destroyed
        // page.
        super.onDestroy();
        // Unregister from event bus notifications
        EventBus.getDefault().unregister(this);
    }
}
