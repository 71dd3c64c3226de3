/*
 * Shows a tab strip over a swipeable pager with one page per category. Results arrive in
 * onDataReceived and are published to CategoryViewModel's categoryData, whose observer, set up in
 * initView, rebuilds the pages, the adapter and the tabs on each emission. The page to show is
 * kept in selectedPosition, which is saved from the pager's current item and restored in initView.
 * CategoryPageChangeListener reads the fragments and viewPager fields to preload pages as the user
 * swipes.
 */
package app.home.tab

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.log.Logger
import app.home.category.CategoryViewModel
import app.home.category.model.CategoryData
import app.root.databinding.CategoryBindingBase
import app.ui.base.fragment.BaseBindingFragment
import app.ui.base.fragment.BaseFragment
import app.widget.FragmentTabAdapter
import com.google.android.material.tabs.TabLayout
import com.kevin.lib.widget.ViewPagerFixed
import com.kevin.lib.widget.textview.JChineseTextView
import com.wenzhangba.R
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter

class CategoryFragment : BaseBindingFragment<CategoryBindingBase>() {
    /**
     * Last category set that was published to the view model, compared with each new result to
     * skip repeats.
     */
    var categories: CategoryData? = null
    @JvmField
    var tabLayout: TabLayout? = null
    @JvmField
    var viewPager: ViewPagerFixed? = null

    /**
     * Page fragments in tab order; CategoryPageChangeListener indexes this list by pager position,
     * so it has to stay in step with the adapter.
     */
    var fragments: ArrayList<Fragment>? = ArrayList()
    /**
     * Index of the page to select and highlight when the tabs are rebuilt; replaced from saved
     * state in initView.
     */
    var selectedPosition = DEFAULT_POSITION

    override fun onDataReceived(resultData: Any?) {
        if (categories == resultData) return
        // Only republish when the number of categories changed
        val items = categories?.items
        // With nothing stored yet, items is null and the result is always published; otherwise a
        // list of 5 replaced by another list of 5 is ignored, while 5 replaced by 6 is published.
        if (items == null || items.size != (resultData as CategoryData).items.size) {
            categories = resultData as CategoryData?
            val categoryViewModel = obtainViewModel(CategoryViewModel::class.java)
            // setValue has to run on the main thread; the observer registered in initView reacts
            // by rebuilding pages and tabs.
            categoryViewModel.categoryData.setValue(categories)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", viewPager!!.currentItem)
    }

    override fun initView(savedInstanceState: Bundle?) {
        tabLayout = binding?.root?.findViewById(R.id.bizCategoryListTabLayout)
        viewPager = binding?.root?.findViewById(R.id.bizCategoryViewPager)
        binding?.let {
            viewPager = it.root.findViewById(R.id.bizCategoryViewPager)
            fragments = ArrayList()
            // The pager gets an adapter over an empty list at first; the observer swaps in a new
            // adapter once categories arrive.
            viewPager?.adapter = FragmentTabAdapter(childFragmentManager, fragments, 0)
            viewPager?.offscreenPageLimit = (fragments as ArrayList<Fragment>).size
            viewPager?.addOnPageChangeListener(CategoryPageChangeListener(this))
        }
        val categoryViewModel = obtainViewModel(CategoryViewModel::class.java)
        categoryViewModel
            .categoryData
            .observe(this, Observer {
                val items = it.items
                if (viewPager!!.adapter != null) {
                    // Drop the previous pages before rebuilding them for the new categories
                    val tFragments: MutableList<Fragment> = childFragmentManager.fragments
                    if (fragments!!.size > 0) {
                        for (f in fragments!!) {
                            childFragmentManager.beginTransaction().remove(f).commit()
                        }
                        fragments?.clear()
                    }

                    if (tFragments.size > 0) {
                        for (frag in tFragments) {
                            childFragmentManager.beginTransaction().remove(frag).commit()
                        }
                        tFragments.clear()
                    }

                    val categorySize = items.size
                    for (index in 0 until categorySize) {
                        // Each page is built through the ARouter route, with its category item
                        // passed as a serializable argument, in the same order as the tabs.
                        val customSplash: BaseFragment = ARouter.getInstance()
                            .build("/Category/fragment/path")
                            .withSerializable("/Category/ARG1", items[index]).navigation() as BaseFragment
                        fragments?.add(customSplash)
                    }
                    viewPager?.adapter = FragmentTabAdapter(childFragmentManager, fragments, 0)
                    // Keeps every category page alive off screen, so with 4 categories all 4 pages
                    // stay attached.
                    viewPager?.offscreenPageLimit = fragments!!.size

                    val pos = selectedPosition
                    viewPager?.currentItem = pos
                    (fragments!![pos] as BaseFragment).onPreload()
                }

                // 0 is TabLayout.MODE_SCROLLABLE, so tabs keep their natural width and scroll when
                // they overflow.
                tabLayout!!.tabMode = 0
                // Creates one tab per pager page, so getTabAt below finds a tab for each item.
                tabLayout!!.setupWithViewPager(viewPager)
                for (m in items) {
                    val index = items.indexOf(m)
                    val t = tabLayout!!
                        .getTabAt(index)
                    t
                        ?.setCustomView(R.layout.biz_root_category_tab_item_layout)
                    var textView: TextView = t!!.customView!!.findViewById<JChineseTextView>(
                        R.id.biz_home_category_tab_item_name
                    )
                    textView.text = m.second
                    // Only the tab at selectedPosition gets the larger bold style; the others keep
                    // the layout's text style.
                    if (index == selectedPosition) {
                        textView = t.customView!!.findViewById(R.id.biz_home_category_tab_item_name)
                        styleTabText(textView, R.dimen.sp_18, true)
                    }
                }
                tabLayout!!.addOnTabSelectedListener(TabSelectListener(this))
            })
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("position", DEFAULT_POSITION)
        }
    }

    override fun onViewDestroyed() {
    }

    override fun getLayoutId(): Int {
        return R.layout.biz_root_category_layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Logger.debug("CategoryFragment onResume onViewStateRestored arguments   $arguments")
    }

    override fun onResume() {
        super.onResume()
    }

    fun styleTabText(textView: TextView, sizeRes: Int, isSelected: Boolean) {
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(sizeRes))
        textView.isSelected = isSelected
        textView.typeface = if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
