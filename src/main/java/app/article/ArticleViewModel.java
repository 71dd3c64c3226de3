/*
 * Holds the state of the article posting page and submits its form. submitArticle posts params to
 * member/article_add.php. ArticleResultParser turns the reply into a ResponseResult and hands it,
 * or a transport error, to an anonymous callback, which publishes both kinds of outcome to
 * statusLiveData.
 */
package app.article;

import androidx.lifecycle.MutableLiveData;

import app.article.model3.Article;
import app.article.model3.ResponseResult;
import app.article.model3.SubmitResult;
import app.article.submit.ArticleResultParser;
import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.http.HttpClient;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.ui.base.PageViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.IdentityHashMap;

public final class ArticleViewModel extends PageViewModel {
    public Article result;

    public app.article.dao.Article httpClient;
    public SubmitResult form;

    public MutableLiveData<String[]> optionsLiveData = new MutableLiveData<String[]>();

    /**
     * IdentityHashMap compares keys by reference, so two distinct String objects with equal text
     * remain separate entries in params.
     */
    public IdentityHashMap<String, String> params = new IdentityHashMap<String, String>();
    public MutableLiveData<ResponseResult> statusLiveData = new MutableLiveData<ResponseResult>();

    public final void submitArticle() {
        // Reports the server's answer, including a data validation error, to statusLiveData
        final SimpleCallback<ResponseResult> redoCallback = new SimpleCallback<ResponseResult>() {
            @Override
            public void onFailure(ResponseResult objectResult) {
                ResponseResult result = (ResponseResult) objectResult;
                // Every message, the data validation error and success included, and a null result
                // go to statusLiveData.
                ArticleViewModel.this.statusLiveData.setValue(result);
            }

            @Override
            public void onLoaded(BaseRequest request, RequestException response) {
                // A transport failure is logged and reported to statusLiveData as an EXCEPTION
                // result with the error's message.
                Logger.error("susscess " + request + ".");
                ResponseResult result = new ResponseResult();
                result.status = ResponseResult.Status.EXCEPTION;
                result.message = response != null ? response.getMessage() : null;
                ArticleViewModel.this.statusLiveData.setValue(result);
            }
        };
        IdentityHashMap<String, String> params = this.params;
        if (params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
        }
        // ArticleResultParser.onSuccess calls redoCallback.onFailure and its onError calls
        // redoCallback.onLoaded, so both outcomes end in statusLiveData. LiveData.setValue must
        // run on the main thread.
        HttpClient.post("member/article_add.php", params).execute(new ArticleResultParser(redoCallback));
    }
}
