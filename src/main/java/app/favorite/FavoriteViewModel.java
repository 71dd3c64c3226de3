/*
 * Holds the favorites screen state as LiveData and fetches the favorites page. loadFavorites
 * requests member/mystow.php, FavoriteParseCallback parses the HTML, and an inline callback stores
 * nextPage and publishes favorites; errors land in errorMessage. DeleteFavoriteCallback sets
 * deletedItem after a successful delete.
 */
package app.favorite;

import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.common.model.StringPairModel;
import app.favorite.model.FavoriteList;
import app.favorite.model.FavoriteList.FavoriteItem;
import app.favorite.net.FavoriteParseCallback;
import app.request.BaseRequest;
import app.ui.base.PageViewModel;
import app.util.text.StringFormatter;

import androidx.lifecycle.MutableLiveData;

public final class FavoriteViewModel extends PageViewModel {
   public MutableLiveData<FavoriteList> favorites = new MutableLiveData<>();
   public MutableLiveData<String> errorMessage = new MutableLiveData<>();
   /**
    * Next-page link from the latest load. It is null when the load returned no list or when the
    * parsed page had no next link.
    */
   public StringPairModel nextPage;
   public MutableLiveData<FavoriteItem> deletedItem = new MutableLiveData<>();

   /**
    * Same as loadFavorites().
    */
   public final void refresh() {
      loadFavorites();
   }

   public final void loadFavorites() {
      SimpleCallback callback = new SimpleCallback<FavoriteList>() {
         @Override
         public void onLoaded(BaseRequest requestCall, RequestException e) {
            // A missing exception publishes null as the message.
            errorMessage.setValue(e != null ? e.getMessage() : null);
         }

         @Override
         public void onFailure(FavoriteList o) {
            // A null list clears nextPage and is still published, and a non-null list is flagged
            // as cached.
            nextPage = o != null ? o.nextPage : null;
            if (o != null) {
               o.isCached = true;
            }
            favorites.setValue(o);
         }
      };
      // The request always uses the same path with no page parameter; nextPage is only stored.
      StringFormatter.buildRequest("member/mystow.php?").execute(new FavoriteParseCallback(callback));
   }
}
