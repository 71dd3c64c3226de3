/*
 * Observes error messages for the favorites list. It hides the loading bar and the list, shows the
 * empty group, and passes the message to the activity's showMessage. The list is hidden even when
 * items were already loaded, and the held items stay as they are.
 */
package app.collection;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;

import com.kevin.wenzhangba.collection.CollectionActivity;
import com.kevin.widget.ptlrecyclerview.autoload.AutoLoadRecyclerView;
import com.wenzhangba.R;

import androidx.lifecycle.Observer;

public final class CollectionErrorObserver<T> implements Observer {
    public final CollectionActivity activity;

    public CollectionErrorObserver(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public void onChanged(Object t) {
        String str = (String) t;
        ProgressBar progressBar = (ProgressBar) activity.findCachedView(R.id.bizCollectionItemLoadingPb);
        progressBar.setVisibility(View.GONE);
        AutoLoadRecyclerView autoLoadRecyclerView = (AutoLoadRecyclerView) activity.findCachedView(R.id.bizCollectionRv);
        autoLoadRecyclerView.setVisibility(View.GONE);
        Group group = (Group) activity.findCachedView(R.id.bizCollectionItemEmptyGroup);
        group.setVisibility(View.VISIBLE);
        activity.showMessage(str);
    }
}
