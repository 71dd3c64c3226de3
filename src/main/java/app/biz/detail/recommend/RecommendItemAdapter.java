/*
 * List adapter for the recommendation rows of a detail screen. It inflates the item layout through
 * the fragment's activity, shows each PageInfo's title, and attaches a click listener that carries
 * that PageInfo. The ArticleBean passed to the constructor is not kept.
 */
package app.biz.detail.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.adapter.BaseListAdapter;
import app.common.detail.PageInfo;
import app.article.model.ArticleBean;

import com.wenzhangba.R;

import java.util.List;

public final class RecommendItemAdapter extends BaseListAdapter
{
    public final DetailFragment fragment;

    public RecommendItemAdapter(DetailFragment aFragment, ArticleBean bean, List aList)
    {
        super(aList);
        fragment = aFragment;
    }

    @Override
    public View onCreateItemView(ViewGroup viewGroup)
    {
        return LayoutInflater.from(fragment.getActivity()).inflate(R.layout.biz_detail_recommend_item_layout, null);
    }

    @Override
    public void onBindItem(View view, Object data, int index)
    {
        // Every list item must be a PageInfo; any other type fails this cast.
        PageInfo bean = (PageInfo) data;

        setText(view, R.id.bizDetailRecommendListItemMessageTxt, bean.title);

        view.setOnClickListener(new RecommendClickListener(this, bean));

    }
}
