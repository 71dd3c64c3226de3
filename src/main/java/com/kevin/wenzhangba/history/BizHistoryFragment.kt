/*
 * Shows the reading history either as a single-column list or as an empty-state layout, driven by
 * HistoryViewModel. onActivityCreated makes sure the datas LiveData exists, attaches one observer
 * for the list and one for the empty flag, and then asks the view model to load. The fragment
 * stays registered on EventBus from onCreate to onDestroy. Any ArticleHtmlParser event, delivered
 * on the main thread, triggers the same load again.
 */
package com.kevin.wenzhangba.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.parser.article.ArticleHtmlParser
import app.ui.base.fragment.BaseBindingFragment
import app.history.HistoryListAdapter
import app.history.data.HistoryViewModel
import app.mine.binding.HistoryBindingBase
import com.wenzhangba.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.base.fragment.container

class BizHistoryFragment : BaseBindingFragment<HistoryBindingBase>(){
    override fun getLayoutId(): Int {
        return R.layout.biz_history_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        container.clipChildren = false;
        // The empty-state layout starts visible until the empty-state observer decides otherwise.
        binding?.bizHistoryListStateLayout?.visibility = View.VISIBLE
    }

    override fun onViewDestroyed() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //获取viewModel实例
        val viewModel: HistoryViewModel = obtainViewModel(HistoryViewModel::class.java)
        val temp = activity
        // Both observers use the fragment's view lifecycle owner, so they are removed when this
        // fragment's view is destroyed.
        if (temp != null) {
            // datas can still be null on the view model; it is created here so the observer below
            // has something to attach to.
            if (viewModel.datas == null) {
                viewModel.datas = MutableLiveData()
            }
            (viewModel.datas as MutableLiveData<*>).observe(viewLifecycleOwner, Observer<Any?> { any ->

                val aList = any as List<*>?

                if (aList != null && aList.isNotEmpty()) {
                    binding?.run {
                        // Each non-empty emission builds a new layout manager and adapter instead
                        // of updating the old ones.
                        bizHistoryListview.layoutManager = GridLayoutManager(getActivity(), 1)
                        // 使用适配器
                        bizHistoryListview.adapter = HistoryListAdapter(this@BizHistoryFragment, aList, aList)
                    }
                }
            })
            viewModel.getEmptyState().observe(viewLifecycleOwner, Observer<Any?> { any ->
                val emptyState = any as Boolean
                // The two views are always set to opposite visibility, so exactly one of the list
                // and the empty layout shows.
                binding?.bizHistoryListStateLayout?.setVisibility(if (emptyState) View.VISIBLE else View.GONE)
                binding?.bizHistoryListview?.setVisibility(if (emptyState) View.GONE else View.VISIBLE)
            })
        }
        // Called even when activity is null, and in that case no observer here receives the
        // result.
        viewModel.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationData(p: ArticleHtmlParser?) {
        val viewModel: HistoryViewModel = obtainViewModel(HistoryViewModel::class.java)
        viewModel.loadData()
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
