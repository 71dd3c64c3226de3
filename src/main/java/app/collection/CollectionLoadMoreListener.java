/*
 * Handles load-more for the favorites list. After a 500 ms delay on the activity's handler, it
 * requests the view model's next page and feeds the parsed result through FavoriteParseCallback
 * into FavoriteLoadCallback. Nothing is requested while nextPage is null. The page index passed in
 * is ignored; only nextPage decides what is loaded.
 */
package app.collection;

import app.util.text.StringFormatter;
import app.favorite.FavoriteLoadCallback;
import app.favorite.FavoriteViewModel;
import app.favorite.net.FavoriteParseCallback;

import com.kevin.wenzhangba.collection.CollectionActivity;

import app.core.log.Logger;
import app.common.model.StringPairModel;
import app.widget.loadmore.OnLoadMoreListener;

public final class CollectionLoadMoreListener implements OnLoadMoreListener {
    public final CollectionActivity activity;

    public CollectionLoadMoreListener(CollectionActivity collectionActivity) {
        this.activity = collectionActivity;
    }

    @Override
    public final void onLoadMore(int i) {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The view model is looked up when the delayed task runs, so nextPage reflects any
                // page that arrived during the delay.
                FavoriteViewModel viewModel = activity.obtainViewModel(FavoriteViewModel.class);
                if (viewModel.nextPage != null) {
                    Logger.log(FavoriteViewModel.class.getSimpleName() + "  " + viewModel.nextPage);
                    StringPairModel nextPage = viewModel.nextPage;
                    String url;
                    if (nextPage != null) {
                        url = nextPage.first;
                    } else {
                        url = null;
                    }
                    FavoriteLoadCallback callback = new FavoriteLoadCallback(viewModel);
                    // The fixed "member/mystow.php?" path is used only when nextPage exists but
                    // its first string is null.
                    StringFormatter.get(url == null ? "member/mystow.php?" : url).execute(new FavoriteParseCallback(callback));
                }
            }
        }, 500L);
    }
}
