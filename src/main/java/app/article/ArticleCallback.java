/*
 * Stores a parsed article form on an ArticleViewModel and turns a title passed to onTitleChanged
 * into a RunOutOfTimes status on its statusLiveData. Errors that reach onLoaded are dropped.
 */
package app.article;

import app.article.model3.Article;
import app.article.model3.ResponseResult;
import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.exception.RequestException;

public final class ArticleCallback extends SimpleCallback<Article> {
    public final ArticleViewModel viewModel;

    @Override
    public void onFailure(Article bean) {
        final Article article = (Article) bean;
        viewModel.result = article;
    }

    @Override
    public void onTitleChanged(String title) {
        // The title becomes the message of a RunOutOfTimes result, so observers of statusLiveData
        // receive it the same way as any submit result.
        ResponseResult result = new ResponseResult();
        result.message = title;
        result.status = ResponseResult.Status.RunOutOfTimes;

        viewModel.statusLiveData.setValue(result);
    }

    @Override
    public void onLoaded(BaseRequest request, RequestException response) {

    }

    public ArticleCallback(ArticleViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
