/*
 * Keeps three values across callbacks: currentPage is the last selected index, pageChanged records
 * whether that selection moved, and pendingLoad records whether the delayed preload should still
 * run.
 */
package app.home.tab

import androidx.fragment.app.Fragment
import app.ui.base.fragment.BaseFragment
import androidx.viewpager.widget.ViewPager

// Preloads the selected page once scrolling settles, or after a short delay if it has not settled yet
class CategoryPageChangeListener(private val host: CategoryFragment) :
    ViewPager.SimpleOnPageChangeListener() {
    private var pendingLoad: Boolean = false
    private var currentPage: Int = 0
    private var pageChanged: Boolean = false

    override fun onPageScrollStateChanged(state: Int) {
        // State 0 is SCROLL_STATE_IDLE; clearing pendingLoad stops the delayed preload queued by
        // onPageSelected.
        if (pageChanged && state == 0) {
            pendingLoad = false
            ((host.fragments?.get(currentPage)) as BaseFragment).onPreload()
        }
    }

    override fun onPageSelected(position: Int) {
        pageChanged = currentPage != position
        currentPage = position
        // If settling takes 300 ms, for example, this fires first at 200 ms and preloads the page
        // before the pager goes idle.
        host.viewPager?.postDelayed({
            if (pendingLoad) {
                var f: Fragment? = null
                (host.fragments?.get(position)).also { f = it }

                (f as BaseFragment).also { it?.onPreload() }
            }
        }, 200L)
        pendingLoad = true
    }
}
