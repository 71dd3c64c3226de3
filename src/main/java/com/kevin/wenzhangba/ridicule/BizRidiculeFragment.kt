/*
 * Shows a WebView feedback page inside a tab and, when a member is logged in, posts their details
 * so the page knows who they are. initView configures the WebView, picks a plain load or a POST
 * from the login state, and observes the activity-scoped FlagViewModel flag through BackObserver;
 * back clicks close the host activity.
 */
package com.kevin.wenzhangba.ridicule

import android.os.Bundle
import android.view.View
import app.base.title.TabSettingState
import app.member.MemberInfoManager
import app.mine.binding.WebBaseBinding
import app.ui.base.fragment.BaseBindingFragment
import app.web.client.BackObserver
import app.web.client.PageFinishClient
import app.web.client.WeixinUrlClient
import app.web.state.FlagViewModel
import com.kevin.bbs.router.interceptor.bean.MemberInfoBean
import com.wenzhangba.R

class BizRidiculeFragment : BaseBindingFragment<WebBaseBinding>() {


    companion object {
        const val ZERO = 0


    }


    override fun initView(savedInstanceState: Bundle?) {

        rootLayout.clipChildren = false

        binding?.apply {
            // The binding's article takes the current value of the tab states, if there is one.
            tabViewModel?.tabStates?.let {
                article = it.value
            }


        }

        val mWebView = binding?.webView
        showLoading("数据加载中...")
        mWebView?.settings?.domStorageEnabled = true
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.allowFileAccess = true
        // File access is on, but pages loaded from file URLs cannot read other files or
        // cross-origin content.
        mWebView?.settings?.allowFileAccessFromFileURLs = false
        mWebView?.settings?.allowUniversalAccessFromFileURLs = false
        mWebView?.settings?.useWideViewPort = true

        //拦截跳转微信的连接
        mWebView?.webViewClient = WeixinUrlClient()

        //网页加载监听
        mWebView?.webViewClient = PageFinishClient(this)


        //获取登录模型数据
        val memberInfo: MemberInfoBean? = if (MemberInfoManager.getInstance().isLoggedIn()) {
            MemberInfoManager.getInstance().memberInfo
        } else {
            null
        }

        // openid and nickname both come from userName. Example: a member named u1 gives the body
        // nickname=u1&avatar=<image link>&openid=u1.
        val openId = memberInfo?.userName
        val userName = memberInfo?.userName
        val imageLink = memberInfo?.userImageLink

        val nickname = "nickname=$userName"

        val avatar = "avatar=$imageLink"

        val openid = "openid=$openId"

        val postDate = "$nickname&$avatar&$openid"
        val link = "https://support.qq.com/product/YOUR_PRODUCT_ID"

        // Guests get a plain load of the link; logged-in members send the form as a POST body.
        if (userName == null) {
            mWebView?.loadUrl(link)
        } else {
            mWebView?.postUrl(
                    link,
                    postDate.toByteArray()
            )
        }

        val backObserver = obtainViewModelFromActivity(
                FlagViewModel::class.java
        ).flagData
        // activity!! throws if the fragment is detached; the observer is tied to the activity's
        // lifecycle.
        backObserver.observe(activity!!, BackObserver(this))

    }

    override fun onViewDestroyed() {
    }

    override fun createPageState(): TabSettingState {
        return TabSettingState("吐槽", true)
    }

    override fun onClickBack(v: View?) {
        super.onClickBack(v)
        // Closes the whole host activity, not just this fragment.
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.biz_ridicule_fragment
    }


}
