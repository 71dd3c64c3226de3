/*
 * Click handler that shows a popup over the find fragment's activity through PopupLauncher.
 */
package app.find;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.popup.PopupConfig;
import app.popup.PopupLauncher;

import kotlin.Metadata;

@Metadata
public final class ActionClickListener implements View.OnClickListener {
    public final FindFragment fragment;

    public ActionClickListener(FindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FragmentActivity context = fragment.getActivity();

        // No builder option is set, so the popup gets the default settings of PopupConfig.
        PopupConfig.Builder builder = new PopupConfig.Builder();
        PopupLauncher.show(context, new PopupConfig(builder));
    }
}
