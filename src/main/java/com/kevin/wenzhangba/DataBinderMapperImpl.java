/*
 * Data binding mapper for the app module, mapping the one binding layout here, activity_splash, to
 * SplashBinding. A layout resource id is translated through layoutIds to a local index; 0 means
 * the id is not handled here. The single-view getDataBinder checks the root view's tag against the
 * expected value and builds the binding. The array overload only checks the tag and returns null.
 * collectDependencies lists the mappers of the other modules whose layouts these mappers do not
 * cover.
 */
package com.kevin.wenzhangba;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.splash.binding.SplashBinding;

import com.wenzhangba.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for missing keys, and 0 must
   * mean "not ours".
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 1;

  public static final SparseIntArray layoutIds;

  static {
    SparseIntArray tempArray = new SparseIntArray(1);
    // Maps the generated layout resource id to the local index used by the switch in
    // getDataBinder().
    tempArray.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds = tempArray;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 16 matches the sixteen mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
    result.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
    result.add(new com.kevin.lib.share.DataBinderMapperImpl());
    result.add(new com.kevin.webview.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.category.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.detail.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.find.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.login.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.mine.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.msg.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.post.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.reply.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.root.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.search.DataBinderMapperImpl());
    result.add(new com.kevin.wenzhangba.set.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.activity_splash maps to 1 and reaches the switch, while any other id
    // maps to 0 and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each local index has its own case; an index with no case falls out of the switch and
      // returns null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASH: {
          // The root view must carry exactly this tag string; any other non-null tag raises
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // This overload has no switch, so even activity_splash returns null here once the tag is
    // present.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
