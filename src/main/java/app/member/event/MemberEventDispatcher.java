/*
 * Lets listeners register under a string key and announces member info changes or clearing to
 * them.
 */
package app.member.event;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

public interface MemberEventDispatcher {
    /**
     * 监听成员变更
     */
    void register(String key, MemberChangeListener listener);

    /**
     * 移除监听
     */
    void unregister(String key);

    /**
     * 通知成员更新
     */
    void notifyChanged(MemberInfoBean memberInfo);

    /**
     * 通知成员被清空
     */
    void notifyCleared();
}
