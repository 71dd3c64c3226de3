/*
 * Binds each UserArticle to a list row. The row shows the title, an indented summary, the publish
 * time and the view count as text, plus an optional network image. Tapping the row opens the
 * article.
 */
package app.userarticles;

import android.content.Context;
import android.widget.ImageView;

import app.http.HttpClient;
import app.userarticles.bean.UserArticleBean;
import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;
import com.kevin.wenzhangba.list.UserArticleListActivity;
import com.wenzhangba.R;

import java.util.List;

public final class UserArticleAdapter extends CommonRecyclerAdapter {
    public final UserArticleListActivity activity;

    @Override
    public void convert(CommonViewHolder commonViewHolder, Object o) {
        // The list given to the constructor must hold only UserArticle items, or this cast throws.
        UserArticleBean.UserArticle userArticle = (UserArticleBean.UserArticle) o;
        commonViewHolder.setText(R.id.bizDetailUserArticleListTitleTxt, userArticle.title);
        int messageId = R.id.bizDetailUserArticleListMessageTxt;
        String summary = userArticle.summary;
        // The summary view is shown only for a non-null, non-empty summary, but its text is still
        // set when it is hidden.
        boolean visible = summary != null && !summary.equals("");
        commonViewHolder.setVisible(messageId, visible);
        StringBuilder sb = new StringBuilder();
        // Two full-width spaces indent the first line of the summary.
        sb.append("　　");
        sb.append(userArticle.summary);
        commonViewHolder.setText(R.id.bizDetailUserArticleListMessageTxt, sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("发布时间: ");
        sb2.append(userArticle.publishTime);
        commonViewHolder.setText(R.id.bizDetailUserArticleListPublishtimeTxt, sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("热度: ");
        sb3.append(userArticle.clickCount);
        commonViewHolder.setText(R.id.bizDetailUserArticleListClickcountTxt, sb3.toString());
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row opens its current article.
        commonViewHolder.getView(R.id.biz_mine_list_item_bg).setOnClickListener(new ArticleClickListener(this, userArticle));
        // Only a null imageUrl hides the picture; any other value, an empty one included, goes to
        // HttpClient.loadImage.
        if (userArticle.imageUrl == null) {
            commonViewHolder.setVisible(R.id.bizDetailUserArticleListItemImg, false);
            return;
        }
        commonViewHolder.setVisible(R.id.bizDetailUserArticleListItemImg, true);
        HttpClient.loadImage((ImageView) commonViewHolder.getView(R.id.bizDetailUserArticleListItemImg), userArticle.imageUrl);
    }

    public UserArticleAdapter(UserArticleListActivity userArticleListActivity, Context context, List list, int i) {
        super(context, list, i);
        this.activity = userArticleListActivity;
    }
}
