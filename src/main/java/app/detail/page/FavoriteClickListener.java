package app.detail.page;

import android.view.View;

import app.article.favorite.ArticleDetailViewModel;
import app.article.favorite.FavoriteCallback;
import app.article.model.ArticleBean;
import app.article.parse.QuotedValueParser;
import app.http.HttpClient;

import com.kevin.wenzhangba.detail.BizDetailActivity;

import java.util.HashMap;

/**
 * Sends the favourite request for the current article. Nothing happens while the activity has no
 * view model.
 */
public final class FavoriteClickListener implements View.OnClickListener {
    public final BizDetailActivity activity;

    @Override
    public final void onClick(View view) {
        ArticleDetailViewModel articleDetailViewModel = this.activity.articleViewModel;
        if (articleDetailViewModel != null) {
            ArticleBean articleBean = articleDetailViewModel.primaryPage.getValue();
            String articleId;
            if (articleBean != null) {
                articleId = articleBean.aid;
            } else {
                articleId = null;
            }
            FavoriteCallback favoriteCallback = new FavoriteCallback(articleDetailViewModel);
            HashMap<String, Object> params = new HashMap<>();
            // Without a loaded article, "aid" is left out of the request rather than sent as null.
            // "type" is always "sys".
            if (articleId != null) {
                params.put("aid", articleId);
            }
            params.put("type", "sys");
            // The response goes through QuotedValueParser, which wraps a FavoriteCallback bound to
            // this view model.
            HttpClient.get("plus/stow.php?", params).enqueue(new QuotedValueParser(favoriteCallback));
        }
    }

    public FavoriteClickListener(BizDetailActivity bizDetailActivity) {
        this.activity = bizDetailActivity;
    }
}
