/*
 * Passes recommendation updates to RootActivity's first page by repackaging the view model's
 * current value as that fragment's arguments.
 */
package app.root

import android.os.Bundle
import app.home.recommend.model.RecommendData
import app.home.vm.RecommendViewModel
import app.ui.base.fragment.BaseFragment
import com.kevin.wenzhangba.root.RootActivity
import androidx.lifecycle.Observer

class RootArgsObserver<T>(private val activity: RootActivity) : Observer<RecommendData?> {

    override fun onChanged(data: RecommendData?) {
        // Assumes fragments already holds a BaseFragment at index 0.
        val fragment = activity.fragments!![0] as BaseFragment
        val argumentsBundle = Bundle()
        val viewModel = activity.obtainViewModel(RecommendViewModel::class.java)
        val liveData = viewModel.recommendLiveData
        // The value comes from recommendLiveData, not from the data parameter.
        argumentsBundle.putSerializable(
            "/ROOT/ARG1",
            liveData?.value
        )
        fragment.arguments = argumentsBundle
        // 已显示的首页按新参数重绘
        fragment.onPreload()
    }
}
