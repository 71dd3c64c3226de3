/*
 * Builds a plain GET request for the url and adds each entry of headers in insertion order; a null
 * headers map adds none.
 */
package app.request;

import okhttp3.Request;

import java.util.LinkedHashMap;
import java.util.Objects;

public class GetRequest extends BaseRequest {

  public LinkedHashMap<String, String> headers;

  public GetRequest(String url) {
    super(url);
  }

  @Override
  public Request buildRequest() {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(getUrl());

    if (headers != null) {
      for (String key : headers.keySet()) {
        String value = headers.get(key);
        // A null value throws NullPointerException from buildRequest, which surfaces out of
        // execute on the calling thread.
        requestBuilder.addHeader(key, Objects.requireNonNull(value));
      }
    }

    return requestBuilder.build();
  }
}
