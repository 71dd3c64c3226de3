/*
 * Maps the three root layouts of this module (activity_root, biz_root_category_layout and
 * biz_root_home_layout) to their binding classes for the data binding library. getDataBinder looks
 * the resource id up in layoutIds, requires the root view's tag to name the same layout, and
 * builds the matching binding; ids not in the table give null. collectDependencies returns the
 * same four mappers as the search and reply modules, plus the login module's.
 */
package com.kevin.wenzhangba.root;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.root.databinding.CategoryBindingImpl;
import app.root.databinding.HomeBindingImpl;
import app.root.databinding.RootBindingImpl;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes run from 1 to 3. None may be 0, since layoutIds.get returns 0 for ids it does
     * not hold.
     */
    private static final int LAYOUT_ACTIVITYROOT = 1;

    private static final int LAYOUT_BIZROOTCATEGORYLAYOUT = 2;

    private static final int LAYOUT_BIZROOTHOMELAYOUT = 3;

    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static{
        layoutIds.put(R.layout.activity_root, LAYOUT_ACTIVITYROOT);
        layoutIds.put(R.layout.biz_root_category_layout, LAYOUT_BIZROOTCATEGORYLAYOUT);
        layoutIds.put(R.layout.biz_root_home_layout, LAYOUT_BIZROOTHOMELAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.biz_root_home_layout maps to 3, the tag must then be
        // "layout/biz_root_home_layout_0", and a HomeBindingImpl is returned. An id from another
        // module maps to 0, and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root carries no tag is an error rather than a miss.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYROOT: {
                    if ("layout/activity_root_0".equals(tag)) {
                        return new RootBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_root is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZROOTCATEGORYLAYOUT: {
                    if ("layout/biz_root_category_layout_0".equals(tag)) {
                        return new CategoryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_root_category_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZROOTHOMELAYOUT: {
                    if ("layout/biz_root_home_layout_0".equals(tag)) {
                        return new HomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_root_home_layout is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form returns null for a null or empty array before any lookup. Since the
        // switch below has no case, every call ends in null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> dbMappers = new ArrayList<>(5);
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dbMappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.wenzhangba.login.DataBinderMapperImpl());
        return dbMappers;
    }
}
