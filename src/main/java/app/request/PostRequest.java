/*
 * Builds a POST request for the url. When params holds entries, they are sent as a form body in
 * the map's iteration order and the headers are added. The other branch sends a JSON-typed body
 * and adds no headers.
 */
package app.request;

import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PostRequest extends BaseRequest {

  /**
   * IdentityHashMap compares keys by reference, so two distinct String objects with the same text
   * are both kept and both sent. For example, two separate keys "a" with values 1 and 2 produce
   * both a=1 and a=2 in the form.
   */
  public Map<String, String> params = new IdentityHashMap<>();
  public LinkedHashMap<String, String> headers;

  public PostRequest(String url) {
    super(url);
  }

  @Override
  public Request buildRequest() {
    Request.Builder builder = new Request.Builder();
    builder.url(getUrl());

    if (TextUtils.isEmpty("") && !params.isEmpty()) {
      List<String> names = new ArrayList<>();
      List<String> values = new ArrayList<>();

      for (String key : params.keySet()) {
        String value = params.get(key);
        Objects.requireNonNull(key, "name == null");
        Objects.requireNonNull(value, "value == null");
        names.add(key);
        values.add(value);
      }

      FormBody.Builder form = new FormBody.Builder();
      for (int i = 0; i < names.size(); i++) {
        // addEncoded takes names and values as already percent-encoded, so callers must encode
        // them first.
        form.addEncoded(names.get(i), values.get(i));
      }
      builder.method("POST", form.build());

      if (headers != null) {
        for (String key : headers.keySet()) {
          builder.addHeader(key, headers.get(key));
        }
      }

      return builder.build();
    } else {

      builder.method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ""));
      return builder.build();
    }
  }
}
