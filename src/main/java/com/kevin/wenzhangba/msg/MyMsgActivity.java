/*
 * Opens the message screen at its route, inflates biz_msg_activity through BaseBindingActivity's
 * bindLayout, and gives the binding the page state that createPageState builds.
 */
package com.kevin.wenzhangba.msg;

import android.os.Bundle;

import app.base.title.TabSettingState;
import app.msg.binding.PostBindingBase;
import app.ui.base.BaseBindingActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wenzhangba.R;

/**
 * 我的消息：/msg/root/path，由“我的”页头的消息图标打开（需登录）。布局只有标题栏（app.msg.binding）。
 */
@Route(path = "/msg/root/path")
public final class MyMsgActivity extends BaseBindingActivity<PostBindingBase> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindLayout has to run before binding is read, since it is what inflates the layout and
        // creates the binding.
        bindLayout(R.layout.biz_msg_activity);
        if (binding != null) {
            // The view model is the page LiveData's value at this moment, set once; this code does
            // not push later values into the binding.
            binding.setViewModel(getPageLiveData().getValue());
        }
    }

    @Override
    public TabSettingState createPageState() {
        return new TabSettingState("我的消息", true);
    }
}
