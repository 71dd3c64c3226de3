/*
 * Persists one member info bean through the application's ObjectStore: it is loaded by class,
 * saved over, and cleared by saving a fresh empty bean.
 */
package app.member.provider

import app.core.store.ObjectStore
import app.util2.AppUtils
import com.kevin.bbs.router.interceptor.bean.MemberInfoBean

class MemberInfoCache : MemberInfoProvider {
    override fun getMemberInfo(): MemberInfoBean {
        return ObjectStore.getInstance(AppUtils.getApplication()).load(
            MemberInfoBean::class.java
        ) as MemberInfoBean
    }

    override fun clearMemberInfo() {
        ObjectStore.getInstance(AppUtils.getApplication()).save(MemberInfoBean())
    }

    override fun saveMemberInfo(bean: MemberInfoBean?) {
        // A null bean leaves the stored one unchanged.
        if (null == bean) return
        ObjectStore.getInstance(AppUtils.getApplication()).save(bean)
    }
}
