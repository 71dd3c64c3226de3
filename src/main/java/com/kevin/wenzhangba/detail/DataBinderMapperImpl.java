/*
 * Maps this module's layout ids to their data binding classes. LAYOUT_ID_CODES turns a layout id
 * into a local code from 1 to 8, and getDataBinder checks the root view's tag against
 * "layout/<name>_0" before building the binding. A layout not in the table gives code 0 and a null
 * result. The data binding framework then tries the mappers listed by collectDependencies.
 */
package com.kevin.wenzhangba.detail;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.biz.detail.binding.ArticleHeaderBinding;
import app.biz.detail.binding.ArticleListBinding;
import app.biz.detail.binding.BizDetailContentBinding;
import app.biz.detail.binding.BizDetailSetBinding;
import app.biz.detail.binding.CommentFragmentBindingImpl;
import app.biz.detail.binding.DetailRecyclerBindingImpl;
import app.biz.detail.binding.ForumDetailBindingImpl;
import app.biz.detail.binding.TitleBarBindingImpl;

import com.wenzhangba.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 therefore means
   * "not this module's layout".
   */
  public static final SparseIntArray LAYOUT_ID_CODES = new SparseIntArray(8);

  static {
  	LAYOUT_ID_CODES.put(R.layout.biz_activity_detail,	0x01);
  	LAYOUT_ID_CODES.put(R.layout.biz_comment_activity,	0x02);
  	LAYOUT_ID_CODES.put(R.layout.biz_comment_title_bar,	0x03);
  	LAYOUT_ID_CODES.put(R.layout.biz_detail_deep_read_activity,	0x04);
  	LAYOUT_ID_CODES.put(R.layout.biz_detail_set_activity,	0x05);
  	LAYOUT_ID_CODES.put(R.layout.biz_detail_title_bar,	0x06);
  	LAYOUT_ID_CODES.put(R.layout.biz_fragment_detail_layout,	0x07);
  	LAYOUT_ID_CODES.put(R.layout.biz_user_article_list_activity,	0x08);
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Binding mappers of the five libraries this module uses, so their layouts can be bound too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.canking.minipay.DataBinderMapperImpl());
    result.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
    result.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
    result.add(new com.kevin.lib.share.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,int layoutId) {
    // For example, R.layout.biz_comment_title_bar gives 3, which leads to a TitleBarBindingImpl if
    // the tag is "layout/biz_comment_title_bar_0".
    int localizedLayoutId = LAYOUT_ID_CODES.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Layouts inflated through data binding carry a tag naming the layout, so a known layout
      // without one is rejected outright.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  0x01: {
          // The tag check guards against a view whose id matches but whose layout variant is a
          // different one. A mismatch throws and names the layout.
          if ("layout/biz_activity_detail_0".equals(tag)) {
            return new BizDetailContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_activity_detail is invalid. Received: " + tag);
        }
        case  0x02: {
          if ("layout/biz_comment_activity_0".equals(tag)) {
            return new CommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_comment_activity is invalid. Received: " + tag);
        }
        case  0x03: {
          if ("layout/biz_comment_title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_comment_title_bar is invalid. Received: " + tag);
        }
        case  0x04: {
          if ("layout/biz_detail_deep_read_activity_0".equals(tag)) {
            return new DetailRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_detail_deep_read_activity is invalid. Received: " + tag);
        }
        case  0x05: {
          if ("layout/biz_detail_set_activity_0".equals(tag)) {
            return new BizDetailSetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_detail_set_activity is invalid. Received: " + tag);
        }
        case  0x06: {
          if ("layout/biz_detail_title_bar_0".equals(tag)) {
            return new ArticleHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_detail_title_bar is invalid. Received: " + tag);
        }
        case  0x07: {
          if ("layout/biz_fragment_detail_layout_0".equals(tag)) {
            return new ForumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_fragment_detail_layout is invalid. Received: " + tag);
        }
        case  0x08: {
          if ("layout/biz_user_article_list_activity_0".equals(tag)) {
            return new ArticleListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for biz_user_article_list_activity is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for layouts with several root views. None of this module's layouts use it, so the
   * result is always null. A known layout whose first view has no tag still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_CODES.get(layoutId);
    if(localizedLayoutId > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
