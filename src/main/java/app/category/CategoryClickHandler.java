/*
 * Opens another category screen when a header link is clicked. The link goes in as the first
 * argument, and the printed sub-link list of the current result goes in as the second, so the new
 * screen can compare that list with its own.
 */
package app.category;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wenzhangba.R;

import app.ui.base.fragment.BaseFragment2;
import app.page.model.ArticleBean;
import app.category.presenter.CategoryViewModel;
import app.category.view.CategoryNavigateView;
import app.common.model.StringPairModel;

import java.util.List;

public final class CategoryClickHandler implements CategoryNavigateView.OnCategoryClickListener {
   public final CategoryFragment fragment;

   @Override
   public void onCategoryClick(StringPairModel linkBean) {
      List list = null;
      // The clicked link becomes the first argument of the new category screen, which slides in
      // from the right.
      Postcard postcard = ARouter.getInstance().build("/Category/activity/path").withSerializable("/Category/ARG1", linkBean);
      BaseFragment2 fragment = this.fragment;
      ArticleBean bean = fragment.obtainViewModel2(CategoryViewModel.class).articles.getValue();
      // With no current result this passes the string "null"; otherwise it passes the printed
      // sub-link list, which CategoryFragment stores as parentLinks.
      postcard.withSerializable("/Category/ARG2", String.valueOf(bean != null ? bean.subLinks : list))
              .withTransition(R.anim.slide_in_right, R.anim.slide_none).navigation(this.fragment.getActivity());
   }

   public CategoryClickHandler(CategoryFragment fragment) {
      this.fragment = fragment;
   }
}
