/*
 * Maps this module's layout ids to their generated binding classes. A static table turns a layout
 * resource id into a small local number, getDataBinder switches on that number and checks the root
 * view's tag before building the binding, and collectDependencies lists the mappers of other
 * modules so their layouts resolve too.
 */
package com.kevin.wenzhangba.find;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import find.ui.databinding.CategoryLayoutBindingImpl;
import find.ui.databinding.RedBagLayoutBindingImpl;

import com.wenzhangba.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Values are the local ids 1 and 2; SparseIntArray.get returns 0 for an unknown key, which is
     * why callers test for a value above 0.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

    static {
        layoutIdMap.put(R.layout.biz_find_redbag_activity, 1);
        layoutIdMap.put(R.layout.biz_root_find_layout, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each entry is another module's generated mapper, consulted for layouts this table does
        // not hold.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.canking.minipay.DataBinderMapperImpl());
        result.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        result.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        result.add(new com.kevin.lib.share.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Layouts not in the table skip to the null return, leaving them to the dependency
        // mappers.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must match exactly, including the _0 suffix; a view carrying any
                    // other tag is rejected with an exception rather than a null return.
                    if("layout/biz_find_redbag_activity_0".equals(tag)) {
                        return new RedBagLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_find_redbag_activity is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/biz_root_find_layout_0".equals(tag)) {
                        return new CategoryLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_root_find_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Neither layout is handled here as a multi-root binding, so after checking that the first
        // view is tagged this method returns null in every case.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
