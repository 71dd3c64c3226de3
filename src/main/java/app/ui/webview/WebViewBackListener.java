/*
 * A click listener that closes the WebViewActivity it was given by calling finish on each click,
 * whichever view was clicked.
 */
package app.ui.webview;

import android.view.View;

import com.kevin.webview.WebViewActivity;

import kotlin.Metadata;

@Metadata
public final class WebViewBackListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
