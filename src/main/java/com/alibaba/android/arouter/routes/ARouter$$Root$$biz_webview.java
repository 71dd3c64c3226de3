/*
 * Fills a caller-supplied map with two route group names, each mapped to the class holding that
 * group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$biz_webview implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any existing entry with the same key.
    routes.put("test", ARouter$$Group$$test.class);
    routes.put("webview", ARouter$$Group$$webview.class);
  }
}
