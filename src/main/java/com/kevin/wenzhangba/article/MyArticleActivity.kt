package com.kevin.wenzhangba.article

import app.base.title.TabSettingState
import com.alibaba.android.arouter.facade.annotation.Route
import com.kevin.wenzhangba.list.UserArticleListActivity

/**
 * 我的文章：/mine/myarticles/path（需登录）。“我的”页把会员空间的地址放在 /Detail/ARG1 里传来，
 * 列出空间里的文章，和作者文章列表是同一个页面。
 */
@Route(path = "/mine/myarticles/path")
class MyArticleActivity : UserArticleListActivity() {

    override fun createPageState(): TabSettingState {
        return TabSettingState("我的文章", true)
    }
}
