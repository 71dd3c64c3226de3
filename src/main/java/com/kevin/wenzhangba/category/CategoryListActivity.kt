/*
 * Hosts a CategoryFragment as a titled category screen. onCreate binds the layout, places the
 * fragment in biz_category_fragment and passes it the two category extras from the launching
 * intent. The title comes from the first extra, the fragment is refreshed on each resume, and the
 * title bar's right image opens the fragment's info popup anchored at the tapped view.
 */
package com.kevin.wenzhangba.category

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.base.BaseBindingActivity
import app.base.title.TabSettingState
import app.category.CategoryFragment
import app.page.binding.ArticleBinding
import app.common.model.StringPairModel
import app.statusbar.StatusBarConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.wenzhangba.R

@Route(path = "/Category/activity/path", name = "分类列表")
class CategoryListActivity : BaseBindingActivity<ArticleBinding>() {

    private var mCategoryListFragment: CategoryFragment? = null
    override fun getSystemBarConfing(): StatusBarConfig {
        val statusBarConfig = super.getSystemBarConfing()
        statusBarConfig.translucent = true
        statusBarConfig.contentView = container
        statusBarConfig.statusBarColor = ContextCompat.getColor(this, R.color.titleBgStartAlpha);
        statusBarConfig.navigationBarColor = ContextCompat.getColor(this, R.color.td_translate);
        return statusBarConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLayout(R.layout.biz_category_activity)
        getBinding()?.setViewModel(pageLiveData?.getValue())
        mCategoryListFragment = CategoryFragment()
        mCategoryListFragment?.setShowNavigateInfo(false);

        val fragmentTag = mCategoryListFragment!!.javaClass.simpleName
        // commit() only schedules the transaction, so the arguments assigned below are set before
        // the fragment is attached.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.biz_category_fragment, mCategoryListFragment!!, fragmentTag)
            commit()
        }
        // Both extras are copied under the same keys, so the fragment reads them as the activity
        // got them; a missing extra is stored as null.
        val args = Bundle()
        args.putSerializable("/Category/ARG1", intent.getSerializableExtra("/Category/ARG1"))
        args.putSerializable("/Category/ARG2", intent.getSerializableExtra("/Category/ARG2"))
        mCategoryListFragment?.arguments = args
    }

    override fun createPageState(): TabSettingState {
        // Precondition: the intent must carry "/Category/ARG1" as a StringPairModel, and its
        // second value becomes the title text.
        val stringPairModel = intent.getSerializableExtra("/Category/ARG1") as StringPairModel
        val tabSettingState = TabSettingState(stringPairModel.second, true)
        tabSettingState.updateSelection(true, R.drawable.ic_info_black_24dp)
        return tabSettingState
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_none, R.anim.slide_out_right)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onCreate.
        mCategoryListFragment?.refresh()
    }

    override fun onTitleBarRightImageClick(view: View?) {
        super.onTitleBarRightImageClick(view)
        // The popup needs a view to anchor to, so a null view does nothing.
        if (view != null) {
            mCategoryListFragment?.showInfoPopup(view)
        }
    }

}
