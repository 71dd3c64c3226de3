/*
 * Maps this module's two data-binding layouts, biz_about_activity and biz_set_activity, to their
 * binding classes. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a local constant.
 * getDataBinder then checks the root view's tag against the expected layout tag and builds
 * AboutBinding or SettingsBinding. Layout ids that are not in the table give null, and
 * collectDependencies lists the mappers of other modules.
 */
package com.kevin.wenzhangba.set;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AboutBinding;
import app.ui.binding.SettingsBinding;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_BIZABOUTACTIVITY = 1;

  private static final int LAYOUT_BIZSETACTIVITY = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and a result
   * of 0 means the layout is not one of these two.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wenzhangba.R.layout.biz_about_activity, LAYOUT_BIZABOUTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.wenzhangba.R.layout.biz_set_activity, LAYOUT_BIZSETACTIVITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below.
    final List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
    result.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
    result.add(new com.kevin.lib.share.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root view has no tag cannot be matched, so this throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BIZABOUTACTIVITY: {
          // The tag must match exactly: "layout/biz_about_activity_0" yields an AboutBinding, and
          // any other tag throws IllegalArgumentException.
          if ("layout/biz_about_activity_0".equals(tag)) {
            return new AboutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_about_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_BIZSETACTIVITY: {
          if ("layout/biz_set_activity_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_set_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layoutId not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; on every path that does not throw, this method
      // returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
