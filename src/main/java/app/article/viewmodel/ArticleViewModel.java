/*
 * Holds the list screen's request state and results. loadArticles fetches the first page from
 * link, while load-more requests read the next-page link kept in category. Each result goes
 * through applyResult, which stores the next-page link, tags the refresh flag and publishes the
 * page to articlePage; failures go to errorMessage.
 */
package app.article.viewmodel;

import app.article.model2.ArticlePage;
import app.category.parser.PageParser;
import app.set.listeners.CommonUtilsKt;
import app.common.model.StringPairModel;
import app.core.log.Logger;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.util.text.StringFormatter;
import app.ui.base.PageViewModel;
import app.callback.SimpleCallback;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ArticleViewModel extends PageViewModel {

    /**
     * The first-page URL; while it is null, loadArticles does nothing.
     */
    public String link;

    /**
     * Next-page pair, replaced by every result; a null result clears it, and that stops further
     * load-more requests.
     */
    public StringPairModel category;

    public MutableLiveData<String> errorMessage;

    public MutableLiveData<ArticlePage> articlePage;


    public ArticleViewModel() {

        this.errorMessage = new MutableLiveData<>();
        this.articlePage = new MutableLiveData<>();

    }

    public static final void applyResult(ArticleViewModel viewModel, boolean refresh, ArticlePage it) {
        // Storing the next link before publishing means a load-more started by the observer
        // already sees the new link.
        viewModel.category = it != null ? it.nextPage : null;
        Logger.debug(StringFormatter.newBuilder("callBackCategory  +").append(viewModel.category)
                .append(".toString()").toString());
        if (it != null) {
            it.refresh = refresh;
        }
        // setValue notifies observers synchronously and must be called on the main thread.
        viewModel.articlePage.setValue(it);
    }


    public final void loadArticles() {
        String url = link;
        if (url == null) return;
        final Ref.ObjectRef httpsLink = new Ref.ObjectRef<>();
        httpsLink.element = url;
        SimpleCallback<ArticlePage> callback = new SimpleCallback<ArticlePage>() {
            @Override
            public void onError(BaseRequest requestCall, RequestException e) {
                errorMessage.setValue(e != null ? e.getMessage() : null);
            }

            @Override
            public void onSuccess(ArticlePage result) {
                // true marks a first-page load, so the observer clears the list before adding.
                applyResult(ArticleViewModel.this, true, result);
            }
        };
        Logger.error("User Space url link " + url);

        // plain http links are loaded over https
        if (StringsKt.contains(url, "http:", false)) {

            String replace = CommonUtilsKt.replace(url, "http:",
                    "https:", false, 4);
            httpsLink.element = replace;
        }
        StringFormatter.logAppended(StringFormatter.newBuilder("User Space url link "), (String) httpsLink.element);
        StringFormatter.get((String) httpsLink.element).execute(new PageParser(callback, httpsLink));

    }

}
