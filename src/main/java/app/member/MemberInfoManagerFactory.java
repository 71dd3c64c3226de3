package app.member;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * invoke() builds a new MemberInfoManager on every call, passing null as the ignored marker.
 */
public final class MemberInfoManagerFactory extends Lambda<MemberInfoManager> implements Function0<MemberInfoManager> {
    public static final MemberInfoManagerFactory INSTANCE = new MemberInfoManagerFactory();

    @Override
    public final MemberInfoManager invoke() {
        return new MemberInfoManager(null);
    }

    public MemberInfoManagerFactory() {
        super(0);
    }
}
