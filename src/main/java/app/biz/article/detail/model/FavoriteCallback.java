/*
 * Routes a string response. Text containing the fixed success marker goes to the view model's
 * statusData reporter when one is set; any other text, including null, is posted to the toast
 * LiveData.
 */
package app.biz.article.detail.model;

import app.callback.SimpleCallback;
import app.view.feedback.ErrorReporter;
import app.core.log.Logger;

import kotlin.text.StringsKt;

public final class FavoriteCallback extends SimpleCallback<String> {
    public final ArticleDetailViewModel viewModel;

    @Override
    public void onSuccess(String s) {
        Logger.debug("loadCollectionAtricale  : " + s);
        if (s == null || !StringsKt.contains(s, "收藏成功", false)) {
            this.viewModel.toast.setValue(s);
            return;
        }
        ErrorReporter errorReporter = this.viewModel.statusData;
        if (errorReporter != null) {
            errorReporter.report(s);
        }
    }

    public FavoriteCallback(ArticleDetailViewModel articleDetailViewModel) {
        this.viewModel = articleDetailViewModel;
    }
}
