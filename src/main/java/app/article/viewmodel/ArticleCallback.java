/*
 * Forwards a parsed load-more page or a failure into the view model's LiveData fields.
 */
package app.article.viewmodel;

import app.article.model2.ArticlePage;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.callback.SimpleCallback;

public final class ArticleCallback extends SimpleCallback<ArticlePage> {
    public final ArticleViewModel viewModel;


    public ArticleCallback(ArticleViewModel liveData) {
        viewModel = liveData;
    }

    @Override
    public void onError(BaseRequest requestCall, RequestException e) {
        // The exception's message becomes the errorMessage value that ErrorObserver displays.
        viewModel.errorMessage.setValue(e.getMessage());
    }

    @Override
    public void onSuccess(ArticlePage result) {
        // false marks this as a load-more result, which the observer appends.
        ArticleViewModel.applyResult(viewModel, false, result);
    }


}
