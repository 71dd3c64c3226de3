package app.request;

import android.text.TextUtils;

import g.b0;
import g.d0;
import g.s;
import g.v;
import g.x;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PostRequest extends BaseRequest {

  /**
   * Identity map: equal names held as distinct String objects stay separate, so a name can repeat.
   */
  public Map<String, String> params = new IdentityHashMap<>();
  public LinkedHashMap<String, String> headers;

  public PostRequest(String url) {
    super(url);
  }

  @Override
  public b0 buildRequest() {
    b0.a builder = new b0.a();
    builder.e(getUrl());

    if (TextUtils.isEmpty("") && !params.isEmpty()) {
      List<String> names = new ArrayList<>();
      List<String> values = new ArrayList<>();

      for (String key : params.keySet()) {
        String value = params.get(key);
        // A null name or value throws with this message and nothing is sent.
        Objects.requireNonNull(key, "name == null");
        Objects.requireNonNull(value, "value == null");
        names.add(v.c(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true, null));
        values.add(v.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", true, false, true, true, null));
      }

      // Names and values stay paired by list position.
      builder.d("POST", new s(names, values));

      if (headers != null) {
        for (String key : headers.keySet()) {
          builder.a(key, headers.get(key));
        }
      }

      return builder.b();
    } else {

      // With no params, the body is an empty string labelled as UTF-8 JSON and no headers are
      // added.
      builder.d("POST", d0.c(x.b("application/json; charset=utf-8"), ""));
      return builder.b();
    }
  }
}
