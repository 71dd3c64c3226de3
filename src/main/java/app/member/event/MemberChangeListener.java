/*
 * Receives the new member info when it changes, or notice that it was cleared.
 */
package app.member.event;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

public interface MemberChangeListener {
    /**
     * 成员信息变更
     */
    void onMemberChanged(MemberInfoBean memberInfo);

    /**
     * 成员信息被清空
     */
    void onMemberCleared();
}
