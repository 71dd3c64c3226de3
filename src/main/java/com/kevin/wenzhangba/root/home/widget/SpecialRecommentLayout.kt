/*
 * Inflates a recommendation card and fills it from an Article with a title, a text line, a click
 * target that opens a detail page, and a rotating TextSwitchView of section titles. setData must
 * run after construction, because it looks up views that the constructor inflates into this
 * layout. The same titles list feeds both the switcher and a TitleFetchTask, which runs on
 * TaskExecutor's executor. openDetail packs a url and title into a PageInfo and routes to the
 * detail activity through ARouter.
 */
package com.kevin.wenzhangba.root.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.article.model4.Article
import app.common.detail.PageInfo
import app.common.model.StringPairModel
import app.home.recommend.widget.SpecialRecommendPageListener
import app.home.recommend.widget.TitleFetchTask
import app.util2.TaskExecutor
import com.alibaba.android.arouter.launcher.ARouter
import com.kevin.bbs.widget.TextSwitchView
import com.kevin.lib.widget.textview.JChineseTextView
import com.wenzhangba.R

class SpecialRecommentLayout : LinearLayout {
    /**
     * This is the only constructor, so the card can only be created with an AttributeSet, as when
     * it is inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.biz_special_recomment_layout, this)
    }
    @SuppressLint("SetTextI18n")
    fun setData(article: Article?) {
        findViewById<JChineseTextView>(R.id.biz_recomment_title_txt).text = article?.title
        // indent the summary and drop the "read full text" marker
        findViewById<JChineseTextView>(R.id.biz_recomment_content_txt).text = "　　 ${article?.imageUrl.orEmpty()}".replace("[查看全文]", "")
        // The click listener keeps the article from this call, and the pair holds the url first
        // and the title second, which is the order openDetail reads them back.
        findViewById<View>(R.id.bizHomeRecommendItemClickTxt).setOnClickListener {
            openDetail(
                this,
                StringPairModel(article?.url, article?.title)
            )
        }
        // With a null article or no sections the list stays empty, so the switcher gets an empty
        // array.
        val titles = mutableListOf<String>()
        article?.sections?.forEach { titles.add(it.second) }
        findViewById<TextSwitchView>(R.id.bizHomelistTxt).setResources(titles.toTypedArray())
        findViewById<TextSwitchView>(R.id.bizHomelistTxt).setTextStillTime(5000)

        findViewById<TextSwitchView>(R.id.bizHomelistTxt).setmListener(SpecialRecommendPageListener(this, article))

        // The task gets the mutable list itself, while the switcher got a separate array copied
        // from it by toTypedArray.
        TaskExecutor.executor.execute(TitleFetchTask(this, titles, article))
    }

    companion object {
        @JvmStatic
        fun openDetail(layout: SpecialRecommentLayout, pair: StringPairModel?) {
            val pageInfo = PageInfo()
            pageInfo.title = pair?.second
            pageInfo.url = pair?.first
            ARouter.getInstance().build("/Detail/activity/path")
                .withSerializable("/Detail/ARG1", pageInfo)
                .withTransition(R.anim.slide_in_right, R.anim.slide_none)
                .navigation(layout.context)
        }
    }
}
