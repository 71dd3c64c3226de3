/*
 * Binds each ArticleBean.Comment to a list row for CategoryFragment. A row with a summary shows
 * the indented summary, publish time, heat count and image; a row without one hides that group and
 * keeps only the title, with 12 dp padding. Every row opens the detail screen through
 * CategoryItemClickListener.
 */
package app.category;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.page.model.ArticleBean;
import app.util.CommonUtils;
import app.widget.adapter.CommonRecyclerAdapter;
import app.widget.adapter.CommonViewHolder;
import com.wenzhangba.R;
import app.http.HttpClient;
import app.util.text.StringFormatter;

import java.util.List;

public final class CategoryListAdapter extends CommonRecyclerAdapter {
   public final CategoryFragment fragment;

   @Override
   public void convert(CommonViewHolder holder, Object o) {
      ArticleBean.Comment data = (ArticleBean.Comment) o;
      holder.setText(R.id.biz_category_list_item_title_txt, data.name);
      String summary = data.summary;
      boolean empty = true;
      // A null or empty summary selects the title-only layout.
      if (summary != null && summary.length() != 0) {
         empty = false;
      }

      if (!empty) {
         // Two ideographic spaces indent the first line of the summary.
         holder.setText(R.id.biz_category_list_item_message_txt, StringFormatter.newBuilder("　　").append(data.summary).toString());
         // The labels read "publish time: " and "heat: ", each followed by the raw value.
         holder.setText(R.id.biz_category_list_item_categroy_publishtime_txt, "发布时间: " + data.time);
         holder.setText(R.id.biz_category_list_item_categroy_clickcount_txt, "热度: " + data.clickCount);
         HttpClient.loadImage((ImageView) holder.getView(R.id.biz_category_list_item_categroy_img), data.imageUrl);
         holder.setVisible(R.id.biz_category_list_item_group, true);
      } else {
         holder.setVisible(R.id.biz_category_list_item_group, false);
         int padding = CommonUtils.dipToPixels(12.0F);
         ((ViewGroup) holder.getView(R.id.biz_category_list_item_layout)).setPadding(padding, padding, padding, padding);
      }

      // A new listener per bind keeps the click tied to the item currently in this row.
      holder.itemView.setOnClickListener(new CategoryItemClickListener(this, data));
   }

   public CategoryListAdapter(CategoryFragment fragment, Context context, List list, int layoutId) {
      super(context, list, layoutId);
      this.fragment = fragment;
   }
}
