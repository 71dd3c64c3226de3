/*
 * Lists a user's articles in an auto-loading, pull-to-refresh RecyclerView. onCreate takes an
 * optional string extra and uses it both as the view model's url and as the on-screen heading. It
 * then gives the adapter the articles list, attaches a ReloadListener for refresh and a
 * UserArticleObserver for the view model's liveData, and finally starts loadArticles. The observer
 * works on this activity and finds its views through findCachedView.
 */
package com.kevin.wenzhangba.list

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.base.BaseBindingActivity
import app.base.title.TabSettingState
import app.biz.detail.binding.ArticleListBaseBinding
import app.userarticles.ReloadListener
import app.userarticles.UserArticleAdapter
import app.userarticles.UserArticleObserver
import app.userarticles.viewmodel.UserArticleViewModel
import app.userarticles.bean.UserArticleBean
import app.statusbar.StatusBarConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView
import com.kevin.widget.ptlrecyclerview.layoutmanager.PTLGridLayoutManager
import com.wenzhangba.R

@Route(path = "/Detail/user/article/list", name = "文章列表")
open class UserArticleListActivity : BaseBindingActivity<ArticleListBaseBinding>() {
    /**
     * Assigned in onCreate before the adapter is built, so it must not be read before onCreate
     * runs.
     */
    lateinit var articles: MutableList<UserArticleBean.UserArticle>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.biz_user_article_list_activity)
        getBinding()?.run {
            setViewModel(pageLiveData?.getValue())
        }

        if (intent.hasExtra("/Detail/ARG1")) {
            // The same extra, cast to String, serves as the request url and as the visible heading
            // text.
            obtainViewModel(UserArticleViewModel::class.java).url = intent.getSerializableExtra("/Detail/ARG1") as String
            val title: TextView = findViewById(R.id.bizUserArticleListTxt)
            title.text = intent.getSerializableExtra("/Detail/ARG1") as String
        }

        container.clipChildren = false;
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.titleBgEndAlpha))
        articles = ArrayList()
        //创建一纵布局，一个线性布局
        val manager = PTLGridLayoutManager(1, 1, false)
        findViewById<AutoLoadRecyclerView>(R.id.bizUserArticleList).layoutManager = manager;
        val adapter = UserArticleAdapter(this, this, articles, R.layout.biz_detail_user_article_list_item_view)
        findViewById<AutoLoadRecyclerView>(R.id.bizUserArticleList).adapter = adapter

        val listener = ReloadListener(this)
        findViewById<AutoLoadRecyclerView>(R.id.bizUserArticleList)?.setOnRefreshListener(listener)

        // RecyclerView keeps up to 15 off-screen item views before it hands them to the recycled
        // pool.
        findViewById<AutoLoadRecyclerView>(R.id.bizUserArticleList).setItemViewCacheSize(15);

        val viewModel = obtainViewModel(UserArticleViewModel::class.java)
        // The observer is bound to this activity's lifecycle and attached before loadArticles is
        // called.
        viewModel.liveData.observe(this, UserArticleObserver<UserArticleBean>(this))
        obtainViewModel(UserArticleViewModel::class.java).loadArticles();
    }

    override fun getSystemBarConfing(): StatusBarConfig {
        val statusBarConfig = super.getSystemBarConfing()
        statusBarConfig.translucent = true
        statusBarConfig.contentView = container
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return statusBarConfig
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right)
    }

    override fun createPageState(): TabSettingState {
        // The title bar text is fixed and does not depend on the extra.
        return TabSettingState("文章列表", true);
    }

    /**
     * The view of this screen with the given id (UserArticleObserver looks its views up here).
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    companion object {
        const val DEFAULT_INT = 0
    }
}
