/*
 * Static helpers in three groups. The first reads vendor device identifiers: the vivo OAID through
 * IdentifierIdClient and the heytap OUID through OpenIDHelper. The second holds Kotlin-style
 * string, range and class helpers, where mask bits can switch ignoreCase off. The third covers
 * jsoup parsing and traversal, argument checks and OkHttp request paths. Apart from the identifier
 * SDKs' own static fields, the only state is two flags, and only sdkInitialized is read.
 * getHeytapOuid must be called after that flag is true and off the main thread, since it can
 * block. The other helpers keep no state.
 */
package app.set.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.RemoteException;

import com.heytap.openid.sdk.OpenIDHelper;
import com.vivo.identifier.IdentifierIdClient;
import com.vivo.identifier.IdentifierIdObserver;

import okhttp3.HttpUrl;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class CommonUtilsKt {
    /**
     * getHeytapOuid throws a RuntimeException while this flag is false.
     */
    public static boolean sdkInitialized;
    public static boolean sdkSupported;

    // Reads the cached vivo OAID, requesting it and observing the id provider on first use
    public static String getVivoOaid(Context context) {
        IdentifierIdClient client = IdentifierIdClient.getInstance(context);
        // When isSupported is false, null is returned without any request being made.
        boolean supported = IdentifierIdClient.isSupported;
        String oaid = null;
        if (supported) {
            oaid = IdentifierIdClient.oaid;
            if (oaid == null) {
                client.queryId(0, null);
                // The observer is registered once only, guarded by observer. The true argument also
                // watches descendant URIs.
                if (IdentifierIdClient.observer == null) {
                    Context appContext = IdentifierIdClient.context;
                    // Registration uses the client's stored IdentifierIdClient.context, not the
                    // caller's context.
                    IdentifierIdClient.observer = new IdentifierIdObserver(IdentifierIdClient.instance, 0, null);
                    appContext.getContentResolver()
                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                            true, IdentifierIdClient.observer);
                }
                // oaid is read again after queryId(0, null). If it is still unset, null is
                // returned.
                oaid = IdentifierIdClient.oaid;
            }
        }
        return oaid;
    }

    // Binds the heytap open id service if needed (waiting up to 3 s) and reads the OUID
    public static String getHeytapOuid(Context context) {
        // This check runs before the lock is taken, so a call made before initialisation fails at
        // once without waiting on other callers.
        if (!sdkInitialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        OpenIDHelper helper = OpenIDHelper.Holder.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        String ouid;
        // Locking on the singleton helper serialises callers, so only one thread at a time can
        // bind the service and wait for it.
        synchronized (helper) {
            // The main-thread check sits inside the lock, so it fires only once any other caller
            // has released the helper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }
            if (helper.openIdService == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                // Flag 1 is Context.BIND_AUTO_CREATE. If bindService returns false, the wait is
                // skipped and openIdService is checked at once.
                if (applicationContext.bindService(intent, helper.serviceConnection, 1)) {
                    synchronized (helper.lock) {
                        try {
                            // An interrupt ends the wait early. The stack trace is printed and
                            // openIdService is then checked, as after a timeout.
                            helper.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // On timeout openIdService is still null. Every failure path yields "", never null.
                if (helper.openIdService != null) {
                    try {
                        ouid = helper.getId(applicationContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        ouid = "";
                    }
                } else {
                    ouid = "";
                }
            } else {
                try {
                    // The service is already bound, so the id is read without binding again.
                    ouid = helper.getId(applicationContext, "OUID");
                } catch (RemoteException e) {
                    e.printStackTrace();
                    ouid = "";
                }
            }
        }
        return ouid;
    }

    /**
     * Null-aware equality: two nulls are equal, and a null against a non-null value is false. Bit
     * 2 of mask forces a case-sensitive comparison whatever ignoreCase says; for example, ("A",
     * "a", true, 2) returns false.
     */
    public static boolean stringEquals(String first, String second, boolean ignoreCase, int mask) {
        boolean result = false;
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if (first == null) {
            if (second == null) {
                result = true;
            }
        } else {
            result = !ignoreCase ? first.equals(second) : first.equalsIgnoreCase(second);
        }
        return result;
    }

    // Maps a primitive class to its boxed counterpart
    public static final <T> Class<T> getJavaObjectType(KClass<T> kClass) {
        if (kClass == null) {
            Intrinsics.checkNotNullParameter(kClass, "$this$javaObjectType");
            throw null;
        }
        // The cast to ClassBasedDeclarationContainer means any other KClass implementation throws
        // ClassCastException here.
        Class jClass = ((ClassBasedDeclarationContainer) kClass).getJClass();
        // Non-primitive classes such as String come back unchanged. Primitives are matched by
        // name, so int becomes Integer.class and void becomes Void.class.
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        switch (jClass.getName()) {
            case "double":
                jClass = Double.class;
                break;
            case "int":
                jClass = Integer.class;
                break;
            case "byte":
                jClass = Byte.class;
                break;
            case "char":
                jClass = Character.class;
                break;
            case "long":
                jClass = Long.class;
                break;
            case "void":
                jClass = Void.class;
                break;
            case "boolean":
                jClass = Boolean.class;
                break;
            case "float":
                jClass = Float.class;
                break;
            case "short":
                jClass = Short.class;
                break;
            default:
                break;
        }
        return jClass;
    }

    // Last element actually reached when stepping from start towards end
    /**
     * Same as getProgressionLastElement(...).
     */
    public static final int progressionLastElement(int start, int end, int step) {
        return getProgressionLastElement(start, end, step);
    }

    /**
     * Returns the last value of start, start+step, and so on, that does not pass end. With step 3,
     * start 0 and end 10: mod(10,3)=1 minus mod(0,3)=0 gives 1, so the result is 9 (0, 3, 6, 9).
     * With step -3, start 10 and end 0: mod(10,3)=1 minus mod(0,3)=0 gives 1, so the result is 1
     * (10, 7, 4, 1). When start does not lie before end in the step's direction, end is returned
     * unchanged. A zero step throws.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // The outer mod keeps the correction within 0..step-1 even when the inner
                // difference is negative.
                end -= mod(mod(end, step) - mod(start, step), step);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                end += mod(mod(start, negatedStep) - mod(end, negatedStep), negatedStep);
            }
        }
        return end;
    }

    /**
     * After the null check on the receiver, this is plain List.indexOf: equality is by equals, and
     * -1 means the element is absent.
     */
    public static final <T> int indexOf(List<? extends T> list, T element) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "$this$indexOf");
            throw null;
        }
        return list.indexOf(element);
    }

    public static Document parseHtml(String html) {
        // With an empty base URI, relative links in the HTML have nothing to resolve against.
        return Jsoup.parse(html, "");
    }

    /**
     * The comparison is case-sensitive unless ignoreCase is set. A null self or other fails in the
     * Intrinsics check before any comparison is made.
     */
    public static final boolean regionMatches(String self, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        if (self == null) {
            Intrinsics.checkNotNullParameter(self, "$this$regionMatches");
            throw null;
        }
        if (other == null) {
            Intrinsics.checkNotNullParameter(other, "other");
            throw null;
        }
        return !ignoreCase ? self.regionMatches(thisOffset, other, otherOffset, length) : self.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    /**
     * Same as replace(...), under the name of Kotlin's default-argument bridge that some callers use.
     */
    public static String replace$default(String self, String oldValue, String newValue, boolean ignoreCase, int mask) {
        return replace(self, oldValue, newValue, ignoreCase, mask);
    }

    /**
     * Replaces every occurrence of oldValue by splitting self on it and joining the parts with
     * newValue. For "a-b-c" with "-" and "+", the parts are a, b and c, a separator goes before b
     * and before c, and the result is "a+b+c". Bit 4 of mask forces case-sensitive matching.
     */
    public static String replace(String self, String oldValue, String newValue, boolean ignoreCase, int mask) {
        try {
            int count = 0;
            boolean ignore = (mask & 4) != 0 ? false : ignoreCase;
            if (self == null) {
                Intrinsics.checkNotNullParameter(self, "$this$replace");
                throw null;
            }
            // A limit of 0 puts no cap on the number of parts, so all occurrences are replaced.
            Sequence parts = StringsKt.splitToSequence(self, new String[]{oldValue}, ignore, 0);
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) "");
            for (Iterator iterator = parts.iterator(); iterator.hasNext();) {
                String part = (String) iterator.next();
                // Because count starts at 0, newValue goes only between parts, never before the
                // first. A string that does not contain oldValue yields one part and comes back
                // unchanged.
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) newValue);
                }
                ((Appendable) builder).append((CharSequence) part);
            }
            ((Appendable) builder).append((CharSequence) "");
            String result = builder.toString();
            Intrinsics.checkExpressionValueIsNotNull(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable as it is, checked ones included, instead
            // of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 2 of mask forces case-sensitive matching. With ignoreCase, regionMatches compares the
     * first prefix.length() characters, so a prefix longer than self gives false.
     */
    public static boolean startsWith(String self, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return !ignoreCase ? self.startsWith(prefix) : regionMatches(self, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    // Depth-first walk calling head on entering and tail on leaving each node
    public static void traverse(NodeVisitor visitor, Node root) {
        Node node = root;
        int depth = 0;
        // For a root with children A (which has child A1) and B, the calls run: head root, head A,
        // head A1, tail A1, tail A, head B, tail B, tail root.
        while (node != null) {
            // head is called before the walk descends, so a parent is always visited before its
            // children.
            visitor.head(node, depth);
            if (node.childNodeSize() > 0) {
                node = node.childNode(0);
                // depth counts levels below root, and root itself is at depth 0.
                depth++;
                continue;
            }
            // While nextSibling() is null and depth > 0, tail is called and the walk moves to
            // parentNode(), one depth level per step.
            for (; node.nextSibling() == null && depth > 0; node = node.parentNode(), depth--) {
                visitor.tail(node, depth);
            }
            visitor.tail(node, depth);
            // Reaching root again ends the walk, so root's nextSibling() is never followed.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }

    public static Elements collect(Evaluator evaluator, Element root) {
        // Delegates to jsoup's Collector, which tests root itself as well as its descendants.
        return Collector.collect(evaluator, root);
    }

    /**
     * Throws when value is true, the inverse of checkTrue.
     */
    public static void checkFalse(boolean value, String message) {
        if (value) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static void checkTrue(boolean value, String message) {
        if (!value) {
            throw new IllegalArgumentException(message);
        }
    }

    public static String lowerCase(String s) {
        // Locale.ENGLISH keeps the case mapping independent of the device locale. A null input
        // maps to "", not null.
        return s != null ? s.toLowerCase(Locale.ENGLISH) : "";
    }

    public static final int mod(int a, int b) {
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted up by b:
        // mod(-7, 3) gives -1 + 3 = 2. A b of 0 throws ArithmeticException.
        int remainder = a % b;
        return remainder < 0 ? remainder + b : remainder;
    }

    public static final long mod(long a, long b) {
        // Long version of the same shift; for example, mod(-7L, 3L) = 2.
        long remainder = a % b;
        return remainder < 0L ? remainder + b : remainder;
    }

    public static String normalize(String s) {
        // Lowercases before trimming, and a null input becomes "".
        return lowerCase(s).trim();
    }

    /**
     * Same as notEmpty(String).
     */
    public static void validateNotEmpty(String s) {
        notEmpty(s);
    }

    public static void notEmpty(String s) {
        // Null and "" are rejected, but whitespace-only strings such as " " pass.
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void notEmpty(String s, String message) {
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notNull(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void notNull(Object o, String message) {
        if (o == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static boolean permitsRequestBody(String method) {
        // The match is exact and case-sensitive: only "GET" and "HEAD" return false, so "get"
        // counts as permitting a body.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        // Path and query stay in their encoded form. For example, /a/b with query x=1 gives
        // /a/b?x=1, and no query gives the path alone. A present but empty query still appends
        // "?".
        return query != null ? path + "?" + query : path;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * The generic T lets a checked throwable leave without a throws clause at the caller. The
     * erased cast performs no check, so the same object is thrown. The RuntimeException return
     * type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
