package com.kevin.wenzhangba.msg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the message module: it owns no layout yet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
