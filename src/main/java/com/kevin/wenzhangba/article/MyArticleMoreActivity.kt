/*
 * Shows a list of articles in a refreshable, pageable list fed by ArticleViewModel. onCreate binds
 * the layout, may pass a link from the launching intent to the view model, and shares one mutable
 * list between the adapter and the list observer. It then registers the page and error observers
 * and starts the first load. The screen also sets a translucent status bar, a slide-out exit
 * animation and its title state.
 */
package com.kevin.wenzhangba.article

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.kevin.widget.ptlrecyclerview.layoutmanager.PTLGridLayoutManager
import com.wenzhangba.R
import app.article.list.ArticleListAdapter
import app.article.list.ArticleListObserver
import app.article.list.DelayedRefresher
import app.article.list.ErrorObserver
import app.article.list.LoadPageListener
import app.article.model2.ArticlePage.ArticleItem
import app.article.model2.ArticlePage
import app.article.viewmodel.ArticleViewModel
import app.base.title.TabSettingState
import app.mine.binding.ArticleListBaseBinding
import app.statusbar.StatusBarConfig
import app.ui.base.BaseBindingActivity

@Route(path = "/mine/myarticles/more/path")
class MyArticleMoreActivity : BaseBindingActivity<ArticleListBaseBinding>() {
    /**
     * Created in onCreate; the adapter holds this same instance, so it must be changed in place
     * and not replaced.
     */
    lateinit var articles: MutableList<ArticleItem>

    /**
     * The same list as articles, under the name ArticleListObserver reads.
     */
    @JvmField
    var articleList: MutableList<ArticleItem>? = null

    companion object {
        const val initialPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.biz_mine_article_more_activity)
        // Takes whatever value the page LiveData holds at this moment, which can be null before
        // any page is set.
        if (null != binding) binding?.article = getPageLiveData()?.value
        // The link is set before loadArticles runs below, so the first load uses it; the extra
        // must be a String or the cast throws.
        if (intent.hasExtra("/Detail/ARG1")) obtainViewModel(ArticleViewModel::class.java).link =
            intent.getSerializableExtra("/Detail/ARG1") as String
        articles = mutableListOf()
        // Points to the same list object, so updates made through articleList show up in the
        // adapter.
        articleList = articles
        binding?.recyclerView?.layoutManager = PTLGridLayoutManager(1, 1, false)
        binding?.recyclerView?.setAdapter(ArticleListAdapter(this, this, articles, R.layout.biz_mine_user_article_list_more_item_view))
        binding?.recyclerView?.setOnRefreshListener(DelayedRefresher(this))
        binding?.recyclerView?.setOnLoadListener(LoadPageListener(this))
        // Keeps up to 15 off-screen item views cached before they go back to the shared pool.
        binding?.recyclerView?.setItemViewCacheSize(15)
        obtainViewModel(ArticleViewModel::class.java).articlePage?.observe(this, ArticleListObserver<ArticlePage>(this))
        obtainViewModel(ArticleViewModel::class.java).errorMessage?.observe(this, ErrorObserver<String>(this))
        // Called last, after the link and both observers are in place, so the first page and any
        // error reach this screen.
        obtainViewModel(ArticleViewModel::class.java).loadArticles()
    }

    override fun createSystemBarConfig(): StatusBarConfig {
        val statusBarConfig = super.createSystemBarConfig()
        statusBarConfig.translucent = true
        // The status bar settings apply to this activity's container view.
        statusBarConfig.contentView = this.container
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha)
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate)
        return statusBarConfig
    }

    override fun finish() {
        super.finish()
        // Set right after finish, so the closing screen slides out to the right while the one
        // beneath does not animate.
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right)
    }

    override fun createPageState(): TabSettingState {
        return TabSettingState("我的文章", true)
    }

}
