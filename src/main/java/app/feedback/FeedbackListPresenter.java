/*
 * Loads feedback comments for one item page by page, publishing each parsed page through
 * feedbackList and each request error through errors. refresh always requests page 1 and loadMore
 * requests the stored page number. Both read the item id from feedbackArgs.content and send it
 * with the page to the feedback endpoint, and FeedbackParser delivers the result. The shared page
 * counter advances only after a page is parsed, and only refresh installs a retry action on the
 * page overlay.
 */
package app.feedback;

import app.callback.SimpleCallback;
import app.common.detail.PageInfo;
import app.core.log.Logger;
import app.feedback.bean.FeedbackList;
import app.feedback.parser.FeedbackParser;
import app.http.HttpClient;
import app.ui.base.PageViewModel;
import app.view.overlay.SnackbarOverlay;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

public final class FeedbackListPresenter extends PageViewModel {

    /**
     * Holds String.valueOf of the request exception, so a null exception appears as the text
     * "null".
     */
    public MutableLiveData<String> errors = new MutableLiveData<String>();
    /**
     * Next page to request: 1 once refresh starts, then raised by one after each parsed page; for
     * example, refresh leaves 2, and then loadMore sends 2 and leaves 3.
     */
    public int page = 1;
    /**
     * Must be set before refresh or loadMore; if it or its content is null, both return without
     * sending a request.
     */
    public PageInfo feedbackArgs;

    public final MutableLiveData<FeedbackList> feedbackList = new MutableLiveData<>();

    public final void refresh() {
        page = 1;
        PageInfo args = feedbackArgs;
        if (args == null) return;
        String aid = args.content;
        if (aid == null) return;
        SimpleCallback<FeedbackList> callbcak = new SimpleCallback() {
            @Override
            public void onLoaded(BaseRequest requestCall, RequestException e) {
                errors.setValue(String.valueOf(e));
                SnackbarOverlay pld = pageLiveData != null ? pageLiveData.getOverlay() : null;
                if (pld != null) {
                    // retrying reloads the first page
                    pld.setListener(new SnackbarOverlay.OverlayListener() {
                        @Override
                        public final void onRetry(SnackbarOverlay view) {
                            refresh();
                        }
                    });
                }
            }

            // Receives the parsed page from FeedbackParser; firstPage marks it as a refresh
            // result.
            @Override
            public void onFailure(Object t) {
                FeedbackList list = (FeedbackList) t;
                page++;
                list.firstPage = true;
                feedbackList.setValue(list);
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("page", 1);
        HttpClient.request("plus/feedback_ajax.php?dopost=getlist&", params)
                .execute(new FeedbackParser(callbcak));
    }

    public final void loadMore() {

        Logger.debug(FeedbackListPresenter.class.getSimpleName() + "  null");
        PageInfo args = feedbackArgs;
        if (args == null) return;
        String aid = args.content;
        if (aid == null) return;
        // Captured here, so the request sends the page number that was current when loadMore was
        // called.
        int p = page;
        SimpleCallback<FeedbackList> callbcak = new SimpleCallback() {

            @Override
            public void onFailure(Object o) {
                FeedbackList list = (FeedbackList) o;
                page++;
                list.firstPage = false;
                feedbackList.setValue(list);

            }

            @Override
            public void onLoaded(BaseRequest requestCall, RequestException e) {
                errors.setValue(String.valueOf(e));
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        params.put("page", p);
        HttpClient.request("plus/feedback_ajax.php?dopost=getlist&", params)
                .execute(new FeedbackParser(callbcak));
    }
}
