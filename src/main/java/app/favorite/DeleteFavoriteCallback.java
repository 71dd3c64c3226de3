/*
 * Handles the reply to deleting one favorite. The response text is checked for the success phrase,
 * the outcome is shown through the view model's statusData reporter, and on success the deleted
 * entry is posted to deletedItem so observers can remove it.
 */
package app.favorite;

import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.favorite.model.FavoriteList.FavoriteItem;
import app.view.feedback.ErrorReporter;
import app.request.BaseRequest;

import kotlin.text.StringsKt;

public final class DeleteFavoriteCallback extends SimpleCallback<String> {
   public final FavoriteViewModel viewModel;
   public final FavoriteItem entry;

    @Override
    public void onLoaded(BaseRequest requestCall, RequestException e) {
        // When statusData is null, the error message is dropped.
        ErrorReporter reporter = this.viewModel.statusData;
        if (reporter != null) {
           reporter.show(e != null ? e.getMessage() : null);
        }
    }

    @Override
    public void onFailure(String o) {
        String msg = "成功删除一条收藏记录";
        // Success depends only on the response containing 成功删除一条收藏记录, matched case-sensitively. A
        // null response counts as a failure.
        if (o != null && StringsKt.contains(o, msg, false)) {
            ErrorReporter reporter = this.viewModel.statusData;
            if (reporter != null) {
               reporter.show(msg);
            }

            // Only a successful delete posts the entry; a failure leaves deletedItem unchanged.
            this.viewModel.deletedItem.setValue(this.entry);
        } else {
            ErrorReporter reporter = this.viewModel.statusData;
            if (reporter != null) {
               reporter.show("删除收藏记录失败");
            }
        }
    }

    public DeleteFavoriteCallback(FavoriteViewModel viewModel, FavoriteItem e) {
        super();
        this.viewModel = viewModel;
        this.entry = e;
    }
}
