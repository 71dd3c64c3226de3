/*
 * Loads the next page when the list scrolls to its end. After a 500 ms delay it reads the
 * next-page link from the view model's category and upgrades it to https. It then fetches that
 * page and parses it into an ArticlePage delivered through ArticleCallback, which appends to the
 * list.
 */
package app.article.list;

import app.article.viewmodel.ArticleCallback;
import app.article.viewmodel.ArticleViewModel;
import app.article.model2.ArticlePage;
import app.category.parser.PageParser;
import app.set.listeners.CommonUtilsKt;
import app.common.model.StringPairModel;
import app.core.log.Logger;
import app.util.text.StringFormatter;
import app.callback.SimpleCallback;
import app.widget.loadmore.OnLoadMoreListener;

import com.kevin.wenzhangba.article.MyArticleMoreActivity;

import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class LoadPageListener implements OnLoadMoreListener {

    public final MyArticleMoreActivity activity;

    public LoadPageListener(MyArticleMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore(int page) {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ArticleViewModel viewModel = activity.obtainViewModel(ArticleViewModel.class);
                // category holds the next-page pair stored by applyResult from the previous
                // result; when it is null, nothing is requested.
                if (viewModel.category != null) {
                    String link;
                    Logger.debug(ArticleViewModel.class.getSimpleName() + "  " + viewModel.category);
                    StringPairModel category = viewModel.category;
                    if (category != null) {
                        link = category.first;
                    } else {
                        link = null;
                    }
                    // ArticleCallback applies its result with refresh=false, so the observer
                    // appends instead of replacing.
                    SimpleCallback<ArticlePage> callback = new ArticleCallback(viewModel);

                    Logger.error("User Space url link " + link);

                    // The link sits in a Ref holder because the parser is given the holder itself
                    // and reads the final link from it.
                    Ref.ObjectRef httpsLink = new Ref.ObjectRef<>();
                    httpsLink.element = link;

                    // plain http links are loaded over https
                    if (StringsKt.contains(link, "http:", false)) {

                        String replace = CommonUtilsKt.replace(link, "http:",
                                "https:", false, 4);
                        httpsLink.element = replace;
                    }
                    StringFormatter.logAppended(StringFormatter.newBuilder("User Space url link "), (String) httpsLink.element);
                    StringFormatter.get((String) httpsLink.element).execute(new PageParser(callback, httpsLink));
                }

            }
        }, 500L);
    }

}
