/*
 * Binds each ArticleItem to one row layout, writing its title and labelled category, publish time
 * and click count into fixed view ids. It gives every row a click listener that opens that
 * article's detail screen.
 */
package app.article.list;

import android.content.Context;

import app.article.model2.ArticlePage;
import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;

import com.kevin.wenzhangba.article.MyArticleMoreActivity;
import com.wenzhangba.R;

import java.util.List;

public final class ArticleListAdapter extends CommonRecyclerAdapter<ArticlePage.ArticleItem> {

    public final MyArticleMoreActivity activity;

    public ArticleListAdapter(MyArticleMoreActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;

    }

    @Override
    public void convert(CommonViewHolder holder, final ArticlePage.ArticleItem data) {
        holder.setText(R.id.bizDetailUserArticleListMoreTitleTxt, data.title);
        holder.setText(R.id.bizDetailUserArticleListMoreCategoryTxt, "类目: " + data.category);
        holder.setText(R.id.bizDetailUserArticleListMorePublishtimeTxt, "发布时间: " + data.publishTime);
        holder.setText(R.id.bizDetailUserArticleListMoreClickcountTxt, "点击次数: " + data.clickCount);
        // A state equal to "图" shows as empty text; a null state shows as "null", because
        // String.valueOf(Object) is the overload picked.
        holder.setText(R.id.bizDetailUserArticleListMoreStateTxt, String.valueOf(!"图".equals(data.state) ?
                data.state : ""));
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(new ArticleClickListener(this, data));
    }

}
