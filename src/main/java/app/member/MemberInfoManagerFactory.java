package app.member;

import kotlin.support.i_2;

/**
 * a() builds a new MemberInfoManager on every call, passing null as the ignored marker.
 */
public final class MemberInfoManagerFactory extends i_2 implements f.j.b.a<MemberInfoManager> {
    public static final MemberInfoManagerFactory INSTANCE = new MemberInfoManagerFactory();

    @Override
    public final MemberInfoManager a() {
        return new MemberInfoManager(null);
    }

    public MemberInfoManagerFactory() {
        super(0);
    }
}
