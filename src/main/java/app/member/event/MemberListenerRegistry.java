/*
 * Keeps member-change listeners in a Hashtable keyed by string and calls each of them in turn when
 * member info changes or is cleared.
 */
package app.member.event;

import com.kevin.bbs.router.interceptor.bean.MemberInfoBean;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public final class MemberListenerRegistry implements MemberEventDispatcher {
    public final Hashtable<String, MemberChangeListener> listeners = new Hashtable();

    @Override
    public void register(String key, MemberChangeListener listener) {
        if (this.listeners.contains(key)) {
            this.unregister(key);
        }

        // put replaces any listener already under the key, so each key holds at most one;
        // Hashtable throws NullPointerException for a null key or listener.
        this.listeners.put(key, listener);
    }

    @Override
    public void unregister(String key) {
        this.listeners.remove(key);
    }

    @Override
    public void notifyChanged(MemberInfoBean memberInfo) {
        // Listeners are called in the Hashtable's iteration order, not in registration order.
        Iterator<Map.Entry<String, MemberChangeListener>> iterator = listeners.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, MemberChangeListener> entry = iterator.next();
            entry.getValue().onMemberChanged(memberInfo);
        }

    }

    @Override
    public void notifyCleared() {
        Iterator<Map.Entry<String, MemberChangeListener>> iterator = listeners.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, MemberChangeListener> entry = iterator.next();
            entry.getValue().onMemberCleared();
        }

    }
}
