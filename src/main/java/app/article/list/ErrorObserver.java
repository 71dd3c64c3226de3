/*
 * Reacts to an error message from the view model. It hides the progress bar and the list, shows
 * the empty group and shows the message in a snackbar.
 */
package app.article.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import app.mine.binding.ArticleListBaseBinding;

import com.kevin.wenzhangba.article.MyArticleMoreActivity;

import androidx.lifecycle.Observer;

public final class ErrorObserver<T> implements Observer {

    public final MyArticleMoreActivity activity;


    public ErrorObserver(MyArticleMoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object t) {
        // The value is the message set on the view model's errorMessage; it can be null when the
        // failure carries no message.
        String o = (String) t;
        ArticleListBaseBinding binding = activity.binding;
        if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
        ArticleListBaseBinding listBinding = activity.binding;
        if (listBinding != null) {
            ViewGroup recyclerView = listBinding.recyclerView;
            if (recyclerView != null) {
                // The list is hidden on any error, even when items from earlier pages are already
                // loaded.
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
        activity.showInfoSnackbar(o);
    }
}
