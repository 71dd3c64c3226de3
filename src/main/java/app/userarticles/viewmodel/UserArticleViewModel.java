/*
 * Loads a user's article list. From the stored space url it derives an https address ending in
 * article/, requests it, and posts the parsed UserArticleBean or an error bean to liveData for the
 * screen to render. ArticleFetchCallback does the parsing and reports back through the anonymous
 * SimpleCallback.
 */
package app.userarticles.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.callback.SimpleCallback;
import app.core.log.Logger;
import app.request.BaseRequest;
import app.request.exception.RequestException;
import app.set.listeners.CommonUtilsKt;
import app.ui.base.PageViewModel;
import app.userarticles.bean.UserArticleBean;
import app.userarticles.loader.ArticleFetchCallback;

import app.util.text.StringFormatter;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class UserArticleViewModel extends PageViewModel {
    /**
     * This is the base address of the user's space. While it is null, loadArticles returns without
     * making a request or updating liveData.
     */
    public String url;
    public MutableLiveData<UserArticleBean> liveData = new MutableLiveData<>();

    public final void loadArticles() {
        String str = this.url;
        if (str == null) {
            return;
        }
        SimpleCallback callback = new SimpleCallback<UserArticleBean>() {
            @Override
            public void onSuccess(UserArticleBean userArticleBean) {
                UserArticleViewModel.this.liveData.setValue(userArticleBean);
            }

            @Override
            public void onFailure(BaseRequest baseRequest, RequestException response) {
                // The page could not be had: the observer shows the error text instead of a list.
                UserArticleBean errorBean = new UserArticleBean();
                // A null exception gives a null errorMessage, which the observer reads as a
                // successful empty result and shows the no-articles text.
                errorBean.errorMessage = response != null ? response.getMessage() : null;
                UserArticleViewModel.this.liveData.setValue(errorBean);
            }
        };
        Logger.error("User Space url link " + str);
        // The holder is shared with ArticleFetchCallback, so its error log shows the final
        // address.
        Ref.ObjectRef<String> link = new Ref.ObjectRef<>();
        link.element = str;
        // Always request the page over https
        if (StringsKt.contains(str, "http:", false)) {
            link.element = CommonUtilsKt.replace(str, "http:", "https:", false, 4);
        }
        Logger.error(new StringBuilder("User Space url link ").append(link.element).toString());
        String articleUrl = new StringBuilder().append(link.element).append("article/").toString();
        link.element = articleUrl;
        StringFormatter.get(articleUrl).execute(new ArticleFetchCallback(callback, link));
    }
}
