/*
 * Passes a response through without parsing: the raw text goes to the wrapped callback's onFailure
 * and request errors go to its onLoaded. This fits String-typed callbacks such as
 * DeleteFavoriteCallback.
 */
package app.favorite.net;

import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.callback.ResponseCallback;

public final class FavoriteStringCallback extends ResponseCallback {
   public final SimpleCallback callback;

   @Override
   public void onResponse(Object response) {
      String text = (String) response;
      this.callback.onFailure(text);
   }

   public FavoriteStringCallback(SimpleCallback callback) {
      super();
      this.callback = callback;
   }

   @Override
   public void onError(BaseRequest requestCall, RequestException e) {
      this.callback.onLoaded(requestCall, e);
   }
}
