/*
 * Opens the detail screen for one list row. A click copies the row's name and url into a PageInfo,
 * passes it as the detail argument and navigates from the adapter's fragment's activity with a
 * slide-in animation.
 */
package app.category;

import android.view.View;

import app.common.detail.PageInfo;
import app.page.model.ArticleBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

public final class CategoryItemClickListener implements View.OnClickListener {
   public final CategoryListAdapter adapter;
   public final ArticleBean.Comment item;

   @Override
   public final void onClick(View view) {
      PageInfo info = new PageInfo();
      ArticleBean.Comment item = this.item;
      info.title = item.name;
      info.url = item.url;
      ARouter.getInstance().build("/Detail/activity/path").withSerializable("/Detail/ARG1", info)
              .withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(adapter.fragment.getActivity());
   }

   /**
    * Created anew for each bound row, so the listener carries the item shown in that row.
    */
   public CategoryItemClickListener(CategoryListAdapter adapter, ArticleBean.Comment item) {
      this.adapter = adapter;
      this.item = item;
   }
}
