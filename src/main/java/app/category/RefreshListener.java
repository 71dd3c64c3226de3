/*
 * Answers pull-to-refresh by asking the category view model to load the articles again, 500 ms
 * later through the fragment's handler. The category it reloads is whatever the view model holds.
 */
package app.category;

import app.ui.base.fragment.BaseFragment;
import app.ui.base.fragment.BaseFragment2;
import app.category.presenter.CategoryViewModel;
import app.widget.refresh.OnRefreshListener;

public final class RefreshListener implements OnRefreshListener {
   public final CategoryFragment fragment;

   @Override
   public final void onRefresh() {
      BaseFragment base = fragment;
      base.handler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            BaseFragment2 current = RefreshListener.this.fragment;
            current.obtainViewModel2(CategoryViewModel.class).loadArticles();
         }
      }, 500L);
   }

   public RefreshListener(CategoryFragment fragment) {
      this.fragment = fragment;
   }
}
