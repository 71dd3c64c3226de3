/*
 * Shows the find screen: it fills a recommended-member list from data handed to onDataReceived,
 * rebuilds a category box from the history DAO each time a FavoriteEvent is posted, and wires
 * click listeners and routes in initView. The EventBus subscription lasts from onCreate to
 * onDestroy, longer than the view, so the event handler must cope with a missing view. Both lists
 * are changed in place on the custom layouts, then their RecyclerView adapters are fully
 * refreshed.
 */
package app.find

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.data.room.favorite.FavoriteEntry
import find.ui.databinding.CategoryLayoutBinding
import app.parser.article.FavoriteEvent
import app.ui.base.fragment.BaseBindingFragment
import app.util2.AppUtils as AppUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.kevin.bbs.widget.SetItemView
import com.kevin.biz.roomdata.FactoryData
import com.kevin.wenzhangba.find.widget.FindCategorySelfLayout
import com.kevin.wenzhangba.find.widget.RecommentMemberLayout
import com.wenzhangba.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 发现界面
 */
@Route(name="发现",path = "/Find/fragment/path")
class FindFragment : BaseBindingFragment<CategoryLayoutBinding>() {

    /**
     * Expects an ArrayList of maps; any other non-null type throws at the cast. Each map becomes
     * one member: imageLink is the avatar, link is the name, title is the description. Missing
     * keys give null fields.
     */
    override fun onDataReceived(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val dataLinks = data as ArrayList<Map<String,String>>

        // Clearing first makes each call replace the members instead of appending to them.
        requireView().findViewById<RecommentMemberLayout>(R.id.bizRecommentMemberLayout).members.clear()
        for (item in dataLinks) {
            val memberInfo = RecommentMemberLayout.MemberInfo()
            memberInfo.avatarUrl = item["imageLink"]
            memberInfo.name = item["link"]
            memberInfo.description = item["title"]
            requireView().findViewById<RecommentMemberLayout>(R.id.bizRecommentMemberLayout).members.add(memberInfo)
        }
        // Refreshes the whole list at once; if the inner RecyclerView has no adapter yet, nothing
        // is redrawn.
        requireView().findViewById<RecommentMemberLayout>(R.id.bizRecommentMemberLayout).findViewById<RecyclerView>(R.id.bizFindRecommentActivityMemberRv).adapter?.notifyDataSetChanged()
    }

    /**
     * Runs on the main thread because it touches views; an event that arrives while the fragment
     * has no view is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notificationData(bean: FavoriteEvent) {
        val categoryLayout = view?.findViewById<FindCategorySelfLayout>(R.id.bizCategorySelfLayout) ?: return

        // Stays null when FactoryData or its DAO is unavailable; the categories are then left
        // unchanged, but the adapter is still refreshed.
        var historyList: MutableList<FavoriteEntry>? = null

        FactoryData.getInstance(AppUtil.getContext())?.getHistoryDao()?.let {
            historyList = it.getAll()
        }

        if (historyList != null) {
            categoryLayout.categories.clear()
            categoryLayout.categories.addAll(historyList as MutableList<FavoriteEntry>)
            // A "+" entry, dated now and coloured dark grey, is always added after the stored
            // entries. For example, three stored entries give four items.
            val entry = FavoriteEntry()
            entry.time = System.currentTimeMillis()
            entry.title = "+"
            entry.color = ContextCompat.getColor(categoryLayout.context,R.color.darkgrey)
            categoryLayout.categories.add(entry)
        }

        categoryLayout.findViewById<RecyclerView>(R.id.bizFindSelfBoxLayout).adapter?.notifyDataSetChanged()
    }

    /**
     * requireView throws if this runs before the view exists, so it must be called after the
     * layout is inflated.
     */
    public override fun initView(view: Bundle?) {
        requireView().findViewById<FindCategorySelfLayout>(R.id.bizCategorySelfLayout).setOnSearhHistoryListener(CategoryActionListener(this))
        requireView().findViewById<SetItemView>(R.id.bizSetItemViewAliPayRedBag).setOnClickListener(RedBagOpenListener(this))
        requireView().findViewById<SetItemView>(R.id.bizSetItemViewJoinQQ).setOnClickListener(QqOpenListener(this))
        requireView().findViewById<SetItemView>(R.id.bizSetItemViewReward).setOnClickListener(ActionClickListener(this))

        // The two header icons open the search and post routes with the same enter animation; a
        // missing icon is skipped.
        this.view?.findViewById<View>(R.id.iv_right2)?.setOnClickListener { ARouter.getInstance().build("/search/path").withTransition(R.anim.push_right_scale_in, R.anim.slide_none).navigation(activity) }
        this.view?.findViewById<View>(R.id.iv_right1)?.setOnClickListener { ARouter.getInstance().build("/post/path").withTransition(R.anim.push_right_scale_in, R.anim.slide_none).navigation(activity) }
    }

    /**
     * Returns null, instead of throwing, when the view is gone.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * 设置布局
     */
    override fun getLayoutId(): Int {
        return R.layout.biz_root_find_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with unregistration in onDestroy; registering twice on the same
        // object would make EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
