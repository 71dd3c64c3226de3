/*
 * Delivers a loaded FavoriteList to FavoriteViewModel. Errors go to errorMessage, and a parsed
 * list updates nextPage and favorites.
 */
package app.favorite;

import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.favorite.model.FavoriteList;
import app.request.BaseRequest;

public final class FavoriteLoadCallback extends SimpleCallback<FavoriteList> {
   public final FavoriteViewModel viewModel;

   @Override
   public void onLoaded(BaseRequest requestCall, RequestException e) {
      viewModel.errorMessage.setValue(e.getMessage());
   }

   @Override
   public void onFailure(FavoriteList o) {
      viewModel.nextPage = o.nextPage;
      // Lists delivered here are marked as not cached, while the callback inside loadFavorites
      // marks its lists as cached.
      o.isCached = false;
      viewModel.favorites.setValue(o);
   }

   public FavoriteLoadCallback(FavoriteViewModel viewModel) {
      super();
      this.viewModel = viewModel;
   }
}
