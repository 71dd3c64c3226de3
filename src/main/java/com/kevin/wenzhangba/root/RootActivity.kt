/*
 * Hosts the main screen: a four-page ViewPager driven by a BottomBar and fed by
 * RecommendViewModel. onCreate builds the tab fragments, fresh or restored. It then attaches the
 * adapter and PageChangeListener, observes loading and recommend data, starts the first load,
 * registers with EventBus and checks login state. When a page is selected the bar follows, and the
 * page's fragment gets its data through showFragment. This happens either when scrolling settles
 * or after a 250 ms delay, which pause and resume hold back across state saving. EventBus events
 * reload recommendations on the main thread.
 */
package com.kevin.wenzhangba.root

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.article.flag.FlagHolder
import app.article.flag.Placeholder
import app.base.title.TabSettingState
import app.home.recommend.HomeFragment
import app.home.tab.CategoryFragment
import app.home.recommend.model.RecommendData
import app.home.vm.RecommendViewModel
import app.member.login.task.LoadLoginStateTask
import app.http.HttpClient
import app.parser.article.CommentUtils
import app.root.RootArgsObserver
import app.root.RootObserver
import app.root.databinding.RootBindingBase
import app.statusbar.StatusBarConfig
import app.ui.base.BaseBindingActivity
import app.widget.FragmentTabAdapter
import app.widget.bottombar.BottomBarItem
import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.base.fragment.BaseFragment
import com.kevin.lib.widget.ViewPagerFixed
import com.kevin.lib.widget.bar.BottomBar
import com.wenzhangba.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页：底部BottomBar导航栏（首页、分类页、发现页、我的页）与ViewPager联动
 */

@Route(name = "主页", path = "/root/path")
open class RootActivity : BaseBindingActivity<RootBindingBase>(), BottomBar.OnBottomBarClickListener {

    /**
     * Tab fragments in pager order; showFragment indexes into this list, so positions 0 to 3 must
     * match the bar items added in onCreate.
     */
    var fragments: ArrayList<Fragment?>? = null

    @JvmField
    var startTime: Long = 0

    private var lastBackPressTime: Long = 0L

    /**
     * Held as the base type, so onResume and onPause cast it back to reach resume and pause.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = PageChangeListener()

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {


        // True from a selection until its fragment has been shown, either by the idle scroll state
        // or by SelectTask.
        private var selectPending: Boolean = false

        private var selectTask: SelectTask? = null

        // Set only on selection and not reset after showing, so a later idle state with no new
        // selection shows the same fragment again.
        private var pageChanged: Boolean = false

        private var currentPosition: Int = 0

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            //选中底部Bar对应位置的Item
            this@RootActivity.findViewById<BottomBar>(R.id.bizRootBottomBar).selectItem(position)
            pageChanged = currentPosition != position
            currentPosition = position
            val container = this@RootActivity.findViewById<ViewPagerFixed>(R.id.bizRootContent)
            //延时切换到选中页对应的Fragment
            selectTask?.let { container?.removeCallbacks(it) }
            val task = SelectTask(position)
            selectTask = task
            container?.postDelayed(task, 250)
            selectPending = true
        }

        // A task still waiting at pause is taken off, since showFragment must not run after the
        // state is saved, and resume posts it again.
        fun pause() {
            selectTask?.let { this@RootActivity.findViewById<ViewPagerFixed>(R.id.bizRootContent)?.removeCallbacks(it) }
        }

        fun resume() {
            val task = selectTask ?: return
            // A task that already ran has cleared selectTask, so only a selection still waiting is
            // posted again.
            if (selectPending) {
                this@RootActivity.findViewById<ViewPagerFixed>(R.id.bizRootContent)?.postDelayed(task, 250)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Shows the fragment as soon as scrolling settles and clears selectPending, so the
            // delayed task then does nothing.
            if (pageChanged && state == ViewPager.SCROLL_STATE_IDLE) {
                RootActivity.showFragment(this@RootActivity, currentPosition)
                selectPending = false
            }
        }

        private inner class SelectTask internal constructor(private val position: Int) : Runnable {

            override fun run() {
                // Once run, the task is not posted again on resume.
                selectTask = null
                if (selectPending) {
                    RootActivity.showFragment(this@RootActivity, position)
                }
            }
        }
    }



    override fun onItemClick(item: BottomBarItem?, position: Int) {
        val container = findViewById<ViewPagerFixed>(R.id.bizRootContent)
        //禁止滑动
        container.setScrollEnabled(false)
        container.setCurrentItem(position, false, false)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationData(bean: Placeholder) {
        // A Placeholder event triggers a fresh recommend load.
        obtainViewModel(RecommendViewModel::class.java).loadRecommend()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationLoginStateData(commentUtils: CommentUtils?) {
        obtainViewModel(RecommendViewModel::class.java).apply {
            // The argument is not used; the request's result is handled by LoadLoginStateTask.
            HttpClient.get("member/ajax_loginsta.php?isindex=0&iscomment=0&isreload=0&0.3728687448453596")
                    .enqueue(LoadLoginStateTask(null))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationStateColor(bean: FlagHolder) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // startTime is exposed as a plain Java field through @JvmField.
        startTime = System.currentTimeMillis()
        //6.0以上运行时申请危险权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasWriteContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET), 0)
            }
        }



        bindLayout(R.layout.activity_root)

        // Items are added in the same order as the fragments below, which ties each bar position
        // to its page.
        findViewById<BottomBar>(R.id.bizRootBottomBar)
                .addItem(R.mipmap.biz_home_bottom_home, R.string.recommend)
        findViewById<BottomBar>(R.id.bizRootBottomBar)
                .addItem(R.mipmap.biz_home_bottom_category, R.string.category)
        findViewById<BottomBar>(R.id.bizRootBottomBar)
                .addItem(R.mipmap.biz_home_bottom_find, R.string.find)
        findViewById<BottomBar>(R.id.bizRootBottomBar)
                .addItem(R.mipmap.biz_home_bottom_mine, R.string.me)

        findViewById<BottomBar>(R.id.bizRootBottomBar)
                .setOnBottomBarClickListener(this)


        fragments = ArrayList()

        // A fresh start builds the four pages; after recreation, the fragments the manager
        // restored are reused so no page is created twice.
        if (savedInstanceState == null) {
            val fragment1 = HomeFragment()
            fragments?.add(fragment1)
            val fragment2 = CategoryFragment()
            fragments?.add(fragment2)
            val fragment3 = ARouter.getInstance()
                .build("/Find/fragment/path")
                .navigation(this) as Fragment
            fragments?.add(fragment3)

            val fragment4 = ARouter.getInstance()
                .build("/mine/fragment/path")
                .navigation(this) as Fragment
            fragments?.add(fragment4)
        } else {
            val originalFragments = supportFragmentManager.fragments
            fragments?.addAll(originalFragments)
            // A trailing SupportRequestManagerFragment among the restored fragments is not a tab and is removed. This assumes
            // the restored list is non-empty.
            if (fragments!![fragments!!.size - 1] is SupportRequestManagerFragment) {
                fragments?.removeAt(fragments!!.size - 1)
            }
        }

        val adapter = FragmentTabAdapter(supportFragmentManager, fragments, 0)
        findViewById<ViewPagerFixed>(R.id.bizRootContent).adapter = adapter
        // Keeps every page alive, so switching tabs never destroys one.
        findViewById<ViewPagerFixed>(R.id.bizRootContent).offscreenPageLimit = adapter.count
        findViewById<ViewPagerFixed>(R.id.bizRootContent).addOnPageChangeListener(pageChangeListener)

        val container: ViewGroup = findViewById(R.id.bizRootContent)
        // The pager starts hidden while the first load runs.
        container.visibility = View.GONE


        //加载状态检测
        val loadingObserver = obtainViewModel(RecommendViewModel::class.java).loadingLiveData
        // Both observers are attached before onReloadClick starts the load, so its loading state
        // and result reach them.
        loadingObserver?.observe(this, RootObserver<Boolean>(this))


        //文章列表的数据检测
        val articleObserver = obtainViewModel(RecommendViewModel::class.java).recommendLiveData
        articleObserver?.observe(this, RootArgsObserver<RecommendData>(this))

        //初始化数据
        onReloadClick(null)


        // Registered after the first load starts; onDestroy unregisters it.
        EventBus.getDefault().register(this)


        notificationLoginStateData(null)

    }

    override fun createSystemBarConfig(): StatusBarConfig {
        val config = super.createSystemBarConfig()

        config.isTranslucent = true
        config.contentView = container
        config.isDarkIcons = true
        config.statusBarColor = ContextCompat.getColor(this, R.color.td_translate)

        config.navigationBarColor = ContextCompat.getColor(this, R.color.titleBgEndAlpha)

        return config
    }


    override fun onResume() {
        super.onResume()
        (pageChangeListener as PageChangeListener).resume()
    }

    override fun onPause() {
        (pageChangeListener as PageChangeListener).pause()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            // The first press, or any press more than 2000 ms after the last one, only shows a
            // toast and returns false. Example: presses at 10000 and 11500 ms are 1500 apart, so
            // the second finishes the activity and then falls through to super.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000 ){//大于2秒
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(applicationContext , "再按一次，退出App",Toast.LENGTH_SHORT).show()
                return false;
            } else {
                finish()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Looks the view up on every call; nothing is stored.
     */
    fun findViewCached(id: Int): View? = findViewById(id)

    /**状态页的onReLoading*/
    fun onReloadClick(v: View?) {
        // Shows the loading group, hides the retry group, then reloads. The view argument is not
        // used, so onCreate can call this directly.
        findViewById<Group>(R.id.bizRootLoadingGroup).visibility = View.VISIBLE
        findViewById<Group>(R.id.bizRootReLoadingGroup).visibility = View.GONE

        //重新加载数据
        obtainViewModel(RecommendViewModel::class.java).loadRecommend()
    }


    override fun createPageState(): TabSettingState? {
        return null
    }

    companion object {

        /**
         * Hands the page at index its data from RecommendViewModel, then calls onPreload. The cast
         * requires each page to be a BaseFragment, and index must lie within fragments. Page 0
         * gets the recommend data as a serializable argument; pages 1 to 3 get theirs through
         * onDataReceived and are left with an empty argument bundle.
         */
        private fun showFragment(activity: RootActivity, index: Int) {
            val fragment = activity.fragments!![index] as BaseFragment

            //设置显示的Fragment需要用到的数据
            val arg = Bundle()
            when (index) {
                0 -> arg.putSerializable("/ROOT/ARG1",
                        activity.obtainViewModel(RecommendViewModel::class.java).recommendLiveData?.value
                )
                1 -> fragment.onDataReceived(
                        activity.obtainViewModel(RecommendViewModel::class.java).detailLiveData?.value
                )
                2 -> fragment.onDataReceived(
                        activity.obtainViewModel(RecommendViewModel::class.java).recommendLiveData?.value?.extras
                )
                3 -> fragment.onDataReceived(
                        activity.obtainViewModel(RecommendViewModel::class.java).recommendLiveData?.value
                )
                else ->{}
            }

            // Replaces any earlier arguments with this bundle on every call.
            fragment.arguments = arg
            fragment.onPreload()
        }
    }
}
