/*
 * Applies each ArticlePage result from the view model to the activity's list screen. It hides the
 * progress bar, then chooses between showing the list and showing the empty group. On a refresh it
 * replaces the activity's shared articleList; otherwise it appends to it. It then tells the
 * recycler view to redraw, ends its refresh state and passes on the page's no-more flag.
 */
package app.article.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import app.article.model2.ArticlePage;
import app.mine.binding.ArticleListBaseBinding;

import com.kevin.wenzhangba.article.MyArticleMoreActivity;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ArticleListObserver<T> implements Observer {

    public final MyArticleMoreActivity activity;


    public ArticleListObserver(MyArticleMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        // LiveData hands the value over untyped; only ArticlePage values are expected here.
        ArticlePage page = (ArticlePage) t;
        ArticleListBaseBinding binding = activity.binding;
        // The progress bar is hidden on every result, including a null one.
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        // a result without a page (nothing parsed) leaves the list as it is
        if (page == null) {
            return;
        }
        // an empty page that leaves no items shows the empty group instead of the list
        if (page.articles.size() == 0 && (page.refresh || activity.articleList == null
                || activity.articleList.isEmpty())) {
            ArticleListBaseBinding listBinding = activity.binding;
            if (listBinding != null) {
                ViewGroup recyclerView = listBinding.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
            }
            ArticleListBaseBinding groupBinding = activity.binding;
            if (groupBinding != null) {
                Group emptyGroup = groupBinding.emptyGroup;
                if (emptyGroup != null) {
                    emptyGroup.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ArticleListBaseBinding listBinding = activity.binding;
            if (listBinding != null) {
                ViewGroup recyclerView = listBinding.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
            ArticleListBaseBinding groupBinding = activity.binding;
            if (groupBinding != null) {
                Group emptyGroup = groupBinding.emptyGroup;
                if (emptyGroup != null) {
                    emptyGroup.setVisibility(View.GONE);
                }
            }
        }
        // Clearing happens before the add so a refresh replaces the old items instead of
        // appending; this step requires articleList to be non-null.
        if (page.refresh) {
            List<ArticlePage.ArticleItem> list = activity.articleList;
            list.clear();
        }
        List<ArticlePage.ArticleItem> list = activity.articleList;
        if (list != null) {
            list.addAll(page.articles);
        }
        ArticleListBaseBinding notifyBinding = activity.binding;
        if (notifyBinding != null) {
            AutoLoadRecyclerView recyclerView = notifyBinding.recyclerView;
            if (recyclerView != null) {
                // The adapter is notified only after the list is updated; refreshComplete then
                // ends the pull-to-refresh state.
                recyclerView.notifyDataChanged();
                recyclerView.refreshComplete();
            }
        }
        ArticleListBaseBinding moreBinding = activity.binding;
        if (moreBinding != null) {
            AutoLoadRecyclerView recyclerView = moreBinding.recyclerView;
            if (recyclerView != null) {
                // Passing the page's noMore flag on lets the recycler view stop asking for further
                // pages.
                recyclerView.setNoMore(page.noMore);
            }
        }
    }
}
