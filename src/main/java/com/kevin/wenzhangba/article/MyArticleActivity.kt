/*
 * Shows the signed-in member's own articles by reusing the author article list, whose
 * UserArticleViewModel holds the space path in url. If no path came with the route, the path is
 * taken from MemberInfoManager's member info, either at once or when that info changes later, and
 * the articles are then loaded. The listener is registered under the class's simple name and
 * removed with that same key in onDestroy.
 */
package com.kevin.wenzhangba.article

import android.os.Bundle
import app.base.title.TabSettingState
import app.member.MemberInfoManager
import app.member.event.MemberChangeListener
import app.userarticles.viewmodel.UserArticleViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.kevin.bbs.router.interceptor.bean.MemberInfoBean
import com.kevin.wenzhangba.list.UserArticleListActivity

/**
 * 我的文章：/mine/myarticles/path（需登录）。“我的”页把会员空间的地址放在 /Detail/ARG1 里传来，
 * 列出空间里的文章，和作者文章列表是同一个页面。
 */
@Route(path = "/mine/myarticles/path")
class MyArticleActivity : UserArticleListActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从登录界面转来时没有空间地址（登录前还没有会员信息）：会员信息到了再列出
        val viewModel = obtainViewModel(UserArticleViewModel::class.java)
        if (viewModel.url == null) {
            val listener = object : MemberChangeListener {
                override fun onMemberChanged(memberInfo: MemberInfoBean?) {
                    val link = memberInfo?.spaceLink
                    // The url null check lets only the first non-null link through, so later
                    // member changes neither replace the path nor reload the list.
                    if (viewModel.url == null && link != null) {
                        // The site origin is stripped so that url holds a relative path, the same
                        // form as the path that normally arrives with the route.
                        viewModel.url = link.replace("https://www.wenzhangba.com", "")
                        viewModel.loadArticles()
                    }
                }

                override fun onMemberCleared() {}
            }
            // Calling the listener once with the current member covers member info that is already
            // present, because registering alone only reports later changes.
            listener.onMemberChanged(MemberInfoManager.getInstance().memberInfo)
            MemberInfoManager.getInstance().register(javaClass.simpleName, listener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        MemberInfoManager.getInstance().unregister(javaClass.simpleName)
    }

    override fun createPageState(): TabSettingState {
        return TabSettingState("我的文章", true)
    }
}
