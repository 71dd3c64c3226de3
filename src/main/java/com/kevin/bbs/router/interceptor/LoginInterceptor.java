/*
 * An ARouter interceptor with priority 1 that checks each navigation against a fixed set of paths.
 * When the path is listed and the member manager reports no login, it starts the login route
 * instead, passing the blocked path and any extra bean, and then interrupts the original request.
 * Every other request continues unchanged.
 */
package com.kevin.bbs.router.interceptor;

import android.content.Context;

import app.core.log.Logger;
import app.member.MemberInfoManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

/**
 * 未登录时拦截需要登录的路径，跳转到登录界面
 **/
@Interceptor(priority = 1)
public final class LoginInterceptor implements IInterceptor {
    public final ArrayList<String> protectedPaths =new ProtectedPathList();

    @Override
    public void init(Context context) {
            Logger.debug("LoginInterceptor init");
    }

    @Override
    public void process( Postcard postcard,  InterceptorCallback callback) {
        // The path must match a listed entry exactly. Because of short-circuiting, login state is
        // only queried for listed paths.
        if (protectedPaths.contains(postcard.getPath()) && !MemberInfoManager.Companion.getInstance().isLoggedIn()) {
            // 跳转到登录界面
            Logger.debug("LoginInterceptor  process  " + postcard.getPath() + "  登录拦截 ");
            //使用arouter跳转
            Postcard post = ARouter.getInstance().build("/Login/path");

            // Passes the blocked path to the login screen under this key.
            post.withSerializable("LOGIN_JUMP_PATH_KEY", postcard.getPath());
            // greenChannel makes this navigation skip all interceptors, so the login route does
            // not pass through this one again.
            post.greenChannel();
            //传递一个参数 Bean  --> ("LOGIN_JUMP_BEAN_KEY",Bean);
            if(postcard.getExtras().getSerializable("LOGIN_JUMP_BEAN_KEY")!=null){
                // The optional serializable on the original request is copied across only when it
                // is present.
                post.withSerializable("LOGIN_JUMP_BEAN_KEY",postcard.getExtras().getSerializable("LOGIN_JUMP_BEAN_KEY"));
            }
            post.navigation();
            // Interrupting with a null cause ends the original navigation, so the protected page
            // does not open.
            callback.onInterrupt(null);
        } else {
            // Hands the postcard on to the next interceptor or to its target.
            callback.onContinue(postcard);
        }
    }
}
