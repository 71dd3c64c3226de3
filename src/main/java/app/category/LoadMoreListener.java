/*
 * Answers the list's load-more request by asking the category view model for the next page 500 ms
 * later through the fragment's handler. The page number passed in is not read, since
 * loadNextCategory takes no argument.
 */
package app.category;

import app.ui.base.fragment.BaseFragment;
import app.ui.base.fragment.BaseFragment2;
import app.category.presenter.CategoryViewModel;
import app.widget.loadmore.OnLoadMoreListener;

public final class LoadMoreListener implements OnLoadMoreListener {
   public final CategoryFragment fragment;

   @Override
   public final void onLoadMore(int page) {
      BaseFragment base = fragment;
      base.handler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            BaseFragment2 current = LoadMoreListener.this.fragment;
            current.obtainViewModel2(CategoryViewModel.class).loadNextCategory();
         }
      }, 500L);
   }

   public LoadMoreListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }
}
