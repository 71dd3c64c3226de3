package app.favorite.net;

import app.request.exception.RequestException;
import app.callback.SimpleCallback;
import app.request.BaseRequest;
import app.request.callback.RequestCallback;

/**
 * Passes the raw response text to callback.onFailure without parsing it, and passes request errors
 * to callback.onLoaded.
 */
public final class FavoriteStringCallback extends RequestCallback {
   public final SimpleCallback callback;

   @Override
   public void onSuccess(Object response) {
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
