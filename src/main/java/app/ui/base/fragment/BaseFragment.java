/*
 * Base fragment holding a main-thread Handler, a first-resume flag and an optional progress
 * dialog; onDestroy dismisses and releases the dialog, and onDestroyView forwards to the
 * onViewDestroyed hook.
 */
package app.ui.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.widget.progress.ProgressHud;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {

    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set false on the first onResume and stays false.
     */
    public boolean firstResume = true;
    //进度条
    public ProgressHud dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // Throws a NullPointerException if the fragment has no activity when it is created.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        activity.getApplication();

    }


    public void onDataReceived(Object data) {
    }

    public void onPreload() {
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //关闭对话框
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (dialog == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Dismissed and cleared, so a later onDestroy does nothing.
            dialog.dismiss();
            this.dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;

        }

    }

    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }


}
