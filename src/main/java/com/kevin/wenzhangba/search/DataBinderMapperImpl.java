/*
 * Maps this module's two search layouts to their binding classes for the data binding library:
 * biz_activity_search yields a TitleBarBinding and biz_search_fragment yields a SearchBinding.
 * Each lookup turns the resource id into a local code through layoutIds and checks the root view's
 * tag before building the binding; other ids give null. collectDependencies lists the mappers of
 * four other modules.
 */
package com.kevin.wenzhangba.search;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.databinding.SearchBinding;
import app.search.databinding.TitleBarBinding;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes are 1 and 2. The value 0 is kept free because layoutIds.get returns 0 for ids it
     * does not hold.
     */
    private static final int LAYOUT_BIZACTIVITYSEARCH = 1;

    private static final int LAYOUT_BIZSEARCHFRAGMENT = 2;

    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static{
        layoutIds.put(R.layout.biz_activity_search, LAYOUT_BIZACTIVITYSEARCH);
        layoutIds.put(R.layout.biz_search_fragment, LAYOUT_BIZSEARCHFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For example, a root of biz_search_fragment tagged "layout/biz_search_fragment_0"
            // yields a SearchBinding. The same layout with any other tag throws, and a missing tag
            // has already thrown above.
            switch(localizedLayoutId) {
                case  LAYOUT_BIZACTIVITYSEARCH: {
                    if ("layout/biz_activity_search_0".equals(tag)) {
                        return new TitleBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZSEARCHFRAGMENT: {
                    if ("layout/biz_search_fragment_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_search_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The array form ends in null in every case: a null or empty array returns at once, and
        // the switch below has no case.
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
        List<DataBinderMapper> dbMappers = new ArrayList<>(4);
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dbMappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        return dbMappers;
    }
}
