/*
 * Fetches fresh article titles for the floating header and pushes them to its text switcher. For
 * each existing title, it loads the matching section URL with OkHttp and reads the h1 inside
 * div.c_a_info, keeping the old title on any failure. Because execute() blocks, run must be called
 * off the main thread, and only the UI update is posted back.
 */
package app.home.recommend.widget

import app.article.model4.Article
import com.kevin.bbs.widget.TextSwitchView
import com.kevin.wenzhangba.root.home.widget.SpecialRecommentLayout
import com.wenzhangba.R
import app.request.HttpHelper
import okhttp3.Request
import org.jsoup.Jsoup
import kotlin.jvm.internal.Ref

class TitleFetchTask(
	private val recommendLayout: SpecialRecommentLayout,
	val titles: Ref.ObjectRef<MutableList<String>>, val recommendData: Article?,
) : Runnable {
	/**
	 * 调用方直接交出标题列表 (SpecialRecommentLayout)
	 */
	constructor(recommendLayout: SpecialRecommentLayout, titles: MutableList<String>, recommendData: Article?) :
		this(recommendLayout, Ref.ObjectRef<MutableList<String>>().also { it.element = titles }, recommendData)

	override fun run() {
		val dummyTitles = ArrayList<String>()

		// 按现有标题数量逐个抓取文章页标题
		for (idx in 0 until titles.element.size) {
			val url = recommendData?.sections?.get(idx)?.first
			// fetched through the app's HTTP client (its cookies and network setup)
			val mTitle = try {
				val page = HttpHelper.getClient().newCall(Request.Builder().url(url!!).build()).execute().body()!!.string()
				Jsoup.parse(page).select("div.c_a_info").select("h1").first().text()
			} catch (e: Exception) {
				// keep the existing title when the page cannot be fetched or parsed
				titles.element[idx]
			}
			dummyTitles.add(mTitle)
		}

		// This empties the list object the caller passed in before the reference is pointed at the
		// new list.
		titles.element.clear()
		titles.element = dummyTitles

		// 抓取完毕后通知ui更新 主线程执行
		recommendLayout.handler.post {
			recommendLayout.findViewById<TextSwitchView>(R.id.bizHomelistTxt)
				.setResources(titles.element.toTypedArray())
		}
	}
}
