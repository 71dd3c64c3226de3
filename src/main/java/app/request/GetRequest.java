package app.request;

import g.b0;

import java.util.LinkedHashMap;
import java.util.Objects;

public class GetRequest extends BaseRequest {

  /**
   * Insertion order is kept, so headers are added in the order they were put.
   */
  public LinkedHashMap<String, String> headers;

  public GetRequest(String url) {
    super(url);
  }

  @Override
  public b0 buildRequest() {
    b0.a requestBuilder = new b0.a();
    requestBuilder.e(getUrl());

    // Headers are optional; a null header value throws while the request is built.
    if (headers != null) {
      for (String key : headers.keySet()) {
        String value = headers.get(key);
        requestBuilder.a(key, Objects.requireNonNull(value));
      }
    }

    return requestBuilder.b();
  }
}
