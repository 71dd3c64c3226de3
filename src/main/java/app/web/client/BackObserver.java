/*
 * Handles a back request signalled through LiveData for a BizRidiculeFragment's web page. It steps
 * the WebView back when the WebView has history, and otherwise finishes the fragment's activity.
 * The observed value is cast to Boolean, which fails for other types, but its value is never read,
 * so every change triggers the same step.
 */
package app.web.client;

import android.app.Activity;

import app.mine.binding.WebBaseBinding;

import com.kevin.wenzhangba.ridicule.BizRidiculeFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BackObserver<T> implements Observer<T> {
    @Override
    public void onChanged(T o) {
        Boolean flag = (Boolean) o;
        BizRidiculeFragment bizRidiculeFragment = this.fragment;
        WebBaseBinding webBaseBinding = (WebBaseBinding) bizRidiculeFragment.binding;
        // The fragment's binding must be a WebBaseBinding and must be set; a null binding throws
        // NullPointerException.
        if (webBaseBinding == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        if (webBaseBinding.webView.canGoBack()) {
            WebBaseBinding webBaseBinding2 = (WebBaseBinding) this.fragment.binding;
            if (webBaseBinding2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            webBaseBinding2.webView.goBack();
            // Returning here leaves the activity open after a single history step.
            return;
        }

        // A fragment without an activity does nothing at this point.
        if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            activity.finish();
        }
    }

    public final BizRidiculeFragment fragment;

    public BackObserver(BizRidiculeFragment fragment) {
        this.fragment = fragment;
    }
}
