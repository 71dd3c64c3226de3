/*
 * Databinding mapper that maps no layout of its own and names the base-adapters mapper as its only
 * dependency, so lookups find no binding here and fall through to that dependency.
 */
package com.example.duwenzhangbbs2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the base module: it owns no layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The table is empty, so get returns its default 0 for every id, getDataBinder never reaches
     * the tag check, and it returns null.
     */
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
        // Returns null for every multi-root layout as well.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> dbMappers = new ArrayList<>(1);
        // There is one dependency, so the list is sized for one.
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dbMappers;
    }
}
