/*
 * Receives the parsed member page from MemberInfoTask, logs it at debug level and stores it
 * through MemberInfoManager.saveMemberInfo.
 */
package app.member.login.task;

import app.core.log.Logger;
import app.member.MemberInfoManager;
import app.parser.html.ParseCallback;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

public final class MemberInfoCallback implements ParseCallback {
    @Override
    public void onParsed(Object result) {
        MemberInfoBean memberInfo = (MemberInfoBean)result;
        Logger.debug("memberInfo   " + memberInfo);
        MemberInfoManager.Singleton holder = MemberInfoManager.holder;
        MemberInfoManager instance = holder.getInstance();
        instance.saveMemberInfo(memberInfo);

    }
}
