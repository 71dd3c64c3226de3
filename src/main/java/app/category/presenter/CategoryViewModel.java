/*
 * Loads a category page through a PageParser and publishes the parsed ArticleBean to observers
 * through LiveData. It also remembers the link to the following page. loadArticles fetches the
 * current category and drives the page state: a retry action on error, dismiss on success.
 * loadNextCategory fetches the saved next link and leaves the page state alone. Both success paths
 * go through publishArticles, which replaces nextCategory, so loadNextCategory needs an earlier
 * successful load, or a caller that set nextCategory.
 */
package app.category.presenter;

import app.request.exception.RequestException;
import app.page.loader.PageParser;
import app.page.model.ArticleBean;
import app.request.BaseRequest;
import app.common.model.StringPairModel;
import androidx.lifecycle.MutableLiveData;
import app.ui.base.PageViewModel;
import app.util.text.StringFormatter;
import app.callback.SimpleCallback;

public final class CategoryViewModel extends PageViewModel {
    public StringPairModel category;
    public MutableLiveData<ArticleBean> articles = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public StringPairModel nextCategory;

    /**
     * Returns without a request when category is null; the request URL is the first string of the
     * pair.
     */
    public final void loadArticles() {
        if (category == null) return;
        final String url = category.first;
        SimpleCallback<ArticleBean> callback = new SimpleCallback<ArticleBean>() {
            @Override
            public void onError(BaseRequest requestCall, RequestException e) {
                errorMessage.setValue(String.valueOf(e));
                if (pageLiveData != null) {
                    // The retry action calls loadArticles again, which reads the category field
                    // afresh, so it loads whatever category is set when the user retries.
                    pageLiveData.showRetry(spo -> loadArticles());
                }
            }

            @Override
            public void onSuccess(ArticleBean articleBean) {
                publishArticles(true, articleBean);
                if (pageLiveData != null) {
                    pageLiveData.dismiss();
                }
            }
        };
        StringFormatter.get(url).execute(new PageParser(callback));
    }

    public final void loadNextCategory() {
        if (nextCategory == null) return;
        final String url = nextCategory.first;
        SimpleCallback<ArticleBean> callback = new SimpleCallback<ArticleBean>() {
            @Override
            public void onError(BaseRequest requestCall, RequestException e) {
                // Only the error message is published here; the page state is not touched for a
                // follow-up page.
                errorMessage.setValue(e.toString());
            }

            @Override
            public void onSuccess(ArticleBean o) {
                publishArticles(false, o);
            }
        };
        StringFormatter.get(url).execute(new PageParser(callback));
    }

    /**
     * Marks the bean locked only for the first load and unlocked for appended pages. The bean's
     * nextLink object is changed in place. For example, category "list/" and next link "2.html"
     * give nextCategory "list/2.html".
     */
    private void publishArticles(boolean justOneCategory, ArticleBean t) {
        nextCategory = t.nextLink;
        if (nextCategory != null) {
            // The next link is prefixed with the current category's url
            nextCategory.first = (category != null ? category.first : null) + nextCategory.first;
        }
        t.isLocked = justOneCategory;
        articles.setValue(t);
    }
}
