/*
 * Combines login state, cached member info and member-change events behind one object by passing
 * calls to a LoginStateStore, a MemberInfoCache and a MemberListenerRegistry made in its
 * constructor. One shared instance is built lazily through MemberInfoManagerFactory and reached by
 * getInstance(). Login and member-info calls go to the shared instance's helpers, while listener
 * registration, notifications and the login check in saveMemberInfo() use the instance they are
 * called on; the two agree only when calls come through getInstance().
 */
package app.member;

import app.login.state.LoginStateController;
import app.login.state.LoginStateStore;
import app.member.event.MemberChangeListener;
import app.member.event.MemberEventDispatcher;
import app.member.event.MemberListenerRegistry;
import app.member.provider.MemberInfoCache;
import app.member.provider.MemberInfoProvider;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Objects;

/**
 * 统一管理登录态、用户信息缓存以及成员变更事件通知。
 */
public final class MemberInfoManager implements MemberInfoProvider, LoginStateController, MemberEventDispatcher {

    /**
     * Created when the class loads; the manager itself is built later, on demand.
     */
    public static final Singleton Companion = new Singleton(null);
    /**
     * The same holder as Companion, under the names other callers use.
     */
    public static final Singleton holder = Companion;
    public static final Singleton companion = Companion;
    /**
     * Kotlin lazy value whose initializer is MemberInfoManagerFactory; it runs once, on the first
     * getInstance(), and later calls return the same object.
     */
    public static final Lazy singleton$delegate;
    /**
     * Public and settable, so every method checks its helper for null and then does nothing or
     * returns false or null.
     */
    public LoginStateController loginStateController;
    public MemberInfoProvider memberInfoProvider;
    public MemberEventDispatcher eventDispatcher;

    static {
        MemberInfoManagerFactory factory = MemberInfoManagerFactory.INSTANCE;
        singleton$delegate = LazyKt.lazy(factory);
    }

    public MemberInfoManager() {
        this.loginStateController = new LoginStateStore();
        this.memberInfoProvider = new MemberInfoCache();
        this.eventDispatcher = new MemberListenerRegistry();
    }

    /**
     * The marker is ignored; this is the constructor the factory calls, passing null.
     */
    public MemberInfoManager(DefaultConstructorMarker marker) {
        this();
    }

    @Override
    public void saveMemberInfo(MemberInfoBean memberInfoBean) {
        LoginStateController controller = this.loginStateController;
        // Nothing is saved or announced unless this instance's controller reports a login.
        if (controller != null && controller.isLoggedIn()) {
            MemberInfoProvider provider = Companion.getInstance().memberInfoProvider;
            if (provider != null) {
                provider.saveMemberInfo(memberInfoBean);
            }
            // Listeners hear of a save only for a non-null bean, though null is still handed to
            // the provider.
            if (memberInfoBean != null) {
                this.notifyChanged(memberInfoBean);
            }

        }
    }

    @Override
    public MemberInfoBean getMemberInfo() {
        // Reads from the shared instance's provider even when called on another instance.
        MemberInfoProvider provider = Companion.getInstance().memberInfoProvider;
        return provider != null ? provider.getMemberInfo() : null;
    }

    /**
     * Shortcut for Companion.getInstance().
     */
    public static MemberInfoManager getInstance() {
        return Companion.getInstance();
    }

    /**
     * Same as clearMemberInfo().
     */
    public void clearUser() {
        clearMemberInfo();
    }

    @Override
    public void clearMemberInfo() {
        MemberInfoProvider provider = Companion.getInstance().memberInfoProvider;
        if (provider != null) {
            provider.clearMemberInfo();
        }
        // Listeners are told of the clearing even when there is no provider.
        this.notifyCleared();
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        // As in every login call, the shared instance's controller is used.
        LoginStateController controller = Companion.getInstance().loginStateController;
        if (controller != null) {
            controller.setLoginEnabled(enabled);
        }
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        LoginStateController controller = Companion.getInstance().loginStateController;
        if (controller != null) {
            controller.setRefreshEnabled(enabled);
        }
    }

    @Override
    public boolean isLoggedIn() {
        LoginStateController controller = Companion.getInstance().loginStateController;
        return controller != null ? controller.isLoggedIn() : false;
    }

    @Override
    public void updateLoginState(boolean loginEnabled, boolean refreshEnabled) {
        LoginStateController controller = Companion.getInstance().loginStateController;
        if (controller != null) {
            controller.updateLoginState(loginEnabled, refreshEnabled);
        }
    }

    @Override
    public void refreshLogin() {
        LoginStateController controller = Companion.getInstance().loginStateController;
        if (controller != null) {
            controller.refreshLogin();
        }
    }

    @Override
    public void register(String key, MemberChangeListener listener) {
        // Events go to this instance's own registry, not the shared one's.
        if (this.eventDispatcher != null) {
            this.eventDispatcher.register(key, listener);
        }
    }

    @Override
    public void unregister(String key) {
        if (this.eventDispatcher != null) {
            this.eventDispatcher.unregister(key);
        }
    }

    @Override
    public void notifyChanged(MemberInfoBean memberInfo) {
        if (this.eventDispatcher != null) {
            this.eventDispatcher.notifyChanged(memberInfo);
        }
    }

    @Override
    public void notifyCleared() {
        if (this.eventDispatcher != null) {
            this.eventDispatcher.notifyCleared();
        }
    }

    /**
     * Holder whose getInstance() returns the value of singleton$delegate.
     */
    public static final class Singleton {
        public static final KProperty[] $$delegatedProperties;

        static {
            KProperty[] properties = new KProperty[1];
            // Reflection description of the delegated property, stored in $$delegatedProperties.
            PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Singleton.class), "INSTANCE", "getINSTANCE()Lcom/kevin/bbs/logindata/LoginMemberInfoManage;");
            properties[0] = Reflection.property1(reference);
            $$delegatedProperties = properties;
        }

        public Singleton(DefaultConstructorMarker marker) {
            this();
        }

        public final MemberInfoManager getInstance() {
            Lazy delegate = MemberInfoManager.singleton$delegate;
            Singleton companion = MemberInfoManager.Companion;
            KProperty property = $$delegatedProperties[0];
            // The cast holds because the factory builds only MemberInfoManager objects.
            return (MemberInfoManager) delegate.getValue();
        }

        public Singleton() {
        }
    }
}
