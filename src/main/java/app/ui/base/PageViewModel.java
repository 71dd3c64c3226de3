/*
 * Holds a page's overlay host, progress reporter and error reporter, which callers assign
 * directly; all three start null.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;

import app.view.feedback.ErrorReporter;
import app.view.feedback.ProgressReporter;
import app.view.overlay.OverlayHost;

public class PageViewModel extends ViewModel {

    public OverlayHost pageLiveData;
    public ProgressReporter detailData;
    public ErrorReporter statusData;

    /**
     * Drops all three references when the ViewModel is cleared.
     */
    @Override
    public void onCleared() {
        if(pageLiveData!=null){
            pageLiveData = null;
        }
        if(detailData!=null){
            detailData = null;
        }
        if(statusData!=null){
            statusData = null;
        }
    }

}
