/*
 * Hosts the home recommend screen, showing a banner carousel, recommended article sections and a
 * floating header of topics. initView wires the click, refresh and scroll listeners and sets up
 * the banner. It then reads a RecommendData from the arguments and, when that data differs from
 * homeBean, fills the banner, rebuilds the sections through buildSection and hands the topics to
 * the header. onPreload calls initView again once the view exists, so all of this must be safe to
 * repeat. onPause and onResume stop the header's text switcher and apply its still time again.
 */
package app.home.recommend

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.article.flag.Placeholder
import app.home.recommend.model.RecommendData
import app.home.recommend.model.RecommendData.RecommendItem
import app.home.recommend.widget.CarouselPageTransformer
import app.home.recommend.widget.HomeRecommendItemView
import app.home.recommend.widget.RecommendSectionView
import app.root.databinding.HomeBindingBase
import app.ui.base.fragment.BaseBindingFragment
import cn.ymex.widget.banner.Banner
import com.kevin.bbs.widget.TextSwitchView
import com.kevin.wenzhangba.root.home.widget.SpecialRecommentLayout
import com.wenzhangba.R
import org.greenrobot.eventbus.EventBus

class HomeFragment : BaseBindingFragment<HomeBindingBase>(), SwipeRefreshLayout.OnRefreshListener {

	/**
	 * The data last applied to the screen, compared at the argument check so that equal data does
	 * not rebuild the UI.
	 */
	@JvmField
	var homeBean: RecommendData? = null

	// 顶部 Banner 是否在可见区域内 (ScrollVisibilityListener)
	@JvmField
	var initialized = false

	override fun onRefresh() {
		EventBus.getDefault().post(Placeholder())
		// The spinner is cleared 3000 ms after a pull, or sooner when new data is applied further
		// down in initView.
		handler.postDelayed({ view?.findViewById<SwipeRefreshLayout?>(R.id.recommendSwipLayout)?.isRefreshing = false }, 3000)
	}

	override fun initView(savedInstanceState: Bundle?) {
		(binding.root as ViewGroup).setClipChildren(false)

		view?.findViewById<View>(R.id.iv_right2)?.setOnClickListener(SearchClickListener(this))
		view?.findViewById<View>(R.id.iv_right1)?.setOnClickListener(PostClickListener(this))

		// 初始化下拉刷新控件
		view?.findViewById<SwipeRefreshLayout?>(R.id.recommendSwipLayout)?.run {
			setOnRefreshListener(this@HomeFragment)
			setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.new_green))
		}

		// 初始化顶部ViewPager Banner
		binding.root.findViewById<Banner>(R.id.bizHomeRecommendBanner).run {
			// The side padding, together with clipToPadding false, lets the neighbouring pages
			// show at the edges, while top and bottom each get half of dp_30.
			val paddingLeftRight = resources.getDimension(R.dimen.dp_30).toInt()
			val topBottom = resources.getDimension(R.dimen.dp_30).toInt()
			pageView.setPadding(paddingLeftRight, topBottom / 2, paddingLeftRight, topBottom / 2)
			pageView.pageMargin = resources.getDimension(R.dimen.dp_15).toInt()
			pageView.setClipToPadding(false)
			setClipChildren(false)
			// Clipping is switched off on the root, the banner and its pager so that pages scaled
			// by the transformer can draw outside their bounds.
			pageView.setClipChildren(false)
			val transformer = CarouselPageTransformer()
			pageView.setPageTransformer(true, transformer)
			setAutoPlay(false)
			createView(BannerRowFactory.instance)
			bindView(BannerItemBinder.instance)
			setOnClickBannerListener(RecommendClickListener<View, Any>(this@HomeFragment))
			setOnPageChangeListener(BannerPageChangeListener(this@HomeFragment))

			// This is only the starting value; when data arrives it is replaced by the number of
			// banners.
			pageView.offscreenPageLimit = 4
		}


		// 滚动Scoll监听、控制悬浮吸顶控件显示
		requireView().findViewById<NestedScrollView>(R.id.bizHomeContentSv).setOnScrollChangeListener(ScrollVisibilityListener(this))


		arguments?.run {
			val serializable = getSerializable("/ROOT/ARG1")
			serializable?.let {
				// This uses equals, so calling initView again with the same argument object skips
				// the whole rebuild.
				if (homeBean != serializable) {
					homeBean = serializable as RecommendData
					// 顶部广告位
					view?.findViewById<Banner?>(R.id.bizHomeRecommendBanner)?.run {
						// 设置缓存页
						pageView.offscreenPageLimit = homeBean?.banners!!.size
						// 更新/初始化 顶部广告数据
						execute(homeBean?.banners)
					}

					// 隐藏刷新控件的Loading提示
					view?.findViewById<SwipeRefreshLayout?>(R.id.recommendSwipLayout)?.isRefreshing = false

					// 填充内容UI主体
					if (homeBean != null) {
						val mContainer = view?.findViewById<LinearLayout>(R.id.bizHomeContentLayout)!!
						if (mContainer.getChildCount() > 0) {
							// Sections are cleared first, so a repeated initView from onPreload
							// does not stack duplicate sections.
							mContainer.removeAllViews()
						}

						// 最新好文推荐显示
						if (homeBean?.secondItems?.size!! > 0) {
							// Newest articles are added before the classic ones, so they appear
							// above them on screen, and an empty list adds no section.
							mContainer.addView(homeBean?.secondItems?.let { buildSection(it, "──　最新好文章　──") })
						}
						// 经典推荐显示
						if (homeBean?.items?.size!! > 0) {
							mContainer.addView(homeBean?.items?.let { buildSection(it, "──　经典文章推荐　──") })
						}
					}


					// 悬浮吸顶banner控制
					val topAdText = homeBean?.topics
					requireView().findViewById<SpecialRecommentLayout>(R.id.bizHomeHeaderRecomment).setData(topAdText)
				}
			}
		}
	}

	/**
	 * Builds one section with the given title and one item view per entry, in list order. The
	 * separator is hidden on the last row only: with three items, indices 0 and 1 stay VISIBLE and
	 * index 2 becomes INVISIBLE, which still keeps its space.
	 */
	fun buildSection(its: ArrayList<RecommendItem>, title: String): View {
		val section = RecommendSectionView(requireContext())
		section.setTitle(title)

		for (item in its) {
			section.addView(HomeRecommendItemView(requireContext()).apply {
				setTitle(item.title)
				setMessage(item.message)
				setPublishTime(item.publishTime)
				setClickCount(item.clickCount)
				setImageLink(item.link)
				// 保留数据对象具体数据
				setBean(item)


				val niv = findViewById<View?>(R.id.bizHomeRecommendItemSecondSep)
				// 最后一项隐藏分隔线
				if (its.indexOf(item) == (its.size - 1)) {
					niv.setVisibility(View.INVISIBLE)
				} else {
					niv.setVisibility(View.VISIBLE)
				}
			})
		}

		return section
	}

	/**
	 * 参数更新后 (RootArgsObserver, 切换到本页) 按新的首页数据重新填充
	 */
	override fun onPreload() {
		// This runs only after onCreateView has produced a view, because initView looks up all of
		// its widgets through it.
		if (view != null) {
			initView(null)
		}
	}

	/**
	 * Returns null when the fragment has no view yet or after its view is destroyed.
	 */
	fun findCachedView(viewId: Int): View? {
		return view?.findViewById(viewId)
	}

	override fun getLayoutId(): Int {
		return R.layout.biz_root_home_layout
	}


	override fun onDestroyView() {
		super.onDestroyView()
	}


	override fun onPause() {
		super.onPause()
		// Stops the header text from switching while the screen is not in the foreground.
		requireView().findViewById<SpecialRecommentLayout>(R.id.bizHomeHeaderRecomment).findViewById<TextSwitchView>(R.id.bizHomelistTxt).also {
			it.stopSwitch()
		}
	}

	override fun onResume() {
		super.onResume()
		requireView().findViewById<SpecialRecommentLayout>(R.id.bizHomeHeaderRecomment).findViewById<TextSwitchView>(R.id.bizHomelistTxt).also {
			// Applies the switcher's current still time again on return to the foreground.
			it.setTextStillTime(it.getTextStillTime())
		}
	}
}
