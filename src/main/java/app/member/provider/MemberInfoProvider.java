/*
 * Stores, returns and clears the member info of the logged-in user.
 */
package app.member.provider;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

public interface MemberInfoProvider {
    /**
     * 保存当前登录成员信息
     */
    void saveMemberInfo(MemberInfoBean memberInfo);

    /**
     * 获取缓存的登录成员信息
     */
    MemberInfoBean getMemberInfo();

    /**
     * 清空缓存
     */
    void clearMemberInfo();
}
