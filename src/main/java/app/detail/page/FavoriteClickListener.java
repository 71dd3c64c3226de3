/*
 * Sends the request behind the favorite button for the current article. It builds query parameters
 * and enqueues an HTTP GET whose response is parsed by QuotedValueParser and handed to a
 * FavoriteCallback bound to the view model. Nothing is sent when the activity has no view model.
 */
package app.detail.page;

import android.view.View;

import app.biz.article.detail.model.ArticleDetailViewModel;
import app.biz.article.detail.model.FavoriteCallback;
import app.article.model.ArticleBean;
import app.article.parse.QuotedValueParser;
import app.http.HttpClient;

import com.kevin.wenzhangba.detail.BizDetailActivity;

import java.util.HashMap;

@kotlin.Metadata
public final class FavoriteClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    @Override
    public final void onClick(View view) {
        ArticleDetailViewModel articleDetailViewModel = this.activity.articleViewModel;
        if (articleDetailViewModel != null) {
            ArticleBean articleBean = articleDetailViewModel.articleLiveData.getValue();
            String articleId;
            if (articleBean != null) {
                articleId = articleBean.articleId;
            } else {
                articleId = null;
            }
            FavoriteCallback favoriteCallback = new FavoriteCallback(articleDetailViewModel);
            // aid is added only when an article has loaded, so a click before loading sends just
            // type, which is always "sys".
            HashMap<String, Object> params = new HashMap<>();
            if (articleId != null) {
                params.put("aid", articleId);
            }
            params.put("type", "sys");
            HttpClient.get("plus/stow.php?", params).enqueue(new QuotedValueParser(favoriteCallback));
        }
    }

    public FavoriteClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
