package app.favorite;

import app.callback.SimpleCallback;
import app.common.model.StringPairModel;
import app.favorite.model.FavoriteList;
import app.favorite.model.FavoriteList.FavoriteItem;
import app.favorite.net.FavoriteParseCallback;
import app.request.BaseRequest;
import app.request.error.RequestException;
import app.ui.base.PageViewModel;
import app.util.text.StringFormatter;

import d.n.p;

/**
 * Holds the favorites page state. pager keeps the next-page link of the latest parsed list, or
 * null when that list was null.
 */
public final class FavoriteViewModel extends PageViewModel {
   public p<FavoriteList> favorites = new p<>();
   public p<String> errorMessage = new p<>();
   public StringPairModel pager;
   public p<FavoriteItem> deletedItem = new p<>();

   public final void loadFavorites() {
      SimpleCallback callback = new SimpleCallback<FavoriteList>() {
         @Override
         public void onLoaded(BaseRequest requestCall, RequestException e) {
            // When there is no exception, null is passed on instead of a message.
            errorMessage.i(e != null ? e.getMessage() : null);
         }

         @Override
         public void onFailure(FavoriteList o) {
            // A null list still reaches favorites. A non-null list is marked cached first.
            pager = o != null ? o.nextPage : null;
            if (o != null) {
               o.isCached = true;
            }
            favorites.i(o);
         }
      };
      StringFormatter.buildRequest("member/mystow.php?").execute(new FavoriteParseCallback(callback));
   }
}
