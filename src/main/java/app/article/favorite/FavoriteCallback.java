package app.article.favorite;

import app.callback.SimpleCallback;
import app.core.base.widget.status.ErrorReporter;
import app.core.log.Logger;

import f.n.h_2;

/**
 * Handles the reply to a favorite request. The reply text picks the path: it either goes to the
 * status reporter or is shown as a toast.
 */
public final class FavoriteCallback extends SimpleCallback<String> {
    public final ArticleDetailViewModel viewModel;

    @Override
    public void onSuccess(String s) {
        Logger.debug("loadCollectionAtricale  : " + s);
        // A null reply takes the toast branch, so the toast receives null.
        if (s == null || !h_2.a(s, "收藏成功", false, 2)) {
            this.viewModel.toast.i(s);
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
