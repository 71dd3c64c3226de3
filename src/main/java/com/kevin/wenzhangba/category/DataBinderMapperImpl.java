/*
 * Turns a view inflated from one of the category module's two layouts into its binding. layoutIds
 * maps each layout resource id to a small local number, and getDataBinder switches on that number.
 * The view's root tag then picks the layout variant; only the _0 variant exists here. Layouts not
 * in the table give null, so the data binding runtime can try the mappers returned by
 * collectDependencies.
 */
package com.kevin.wenzhangba.category;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.page.binding.ArticleWithTitleBinding;
import app.page.binding.CategoryListBinding;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the category module's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * only mean the layout is not in this table.
     */
    private static final int LAYOUT_BIZCATEGORYACTIVITY = 1;

    private static final int LAYOUT_BIZCATEGORYFRAGMENT = 2;

    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.biz_category_activity, LAYOUT_BIZCATEGORYACTIVITY);
        layoutIds.put(R.layout.biz_category_fragment, LAYOUT_BIZCATEGORYFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: an unknown layout id looks up 0, skips the block and falls through to null;
        // biz_category_fragment looks up 2 and reaches the second case.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout from this table must carry its layout tag on the root view; a missing tag
            // throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BIZCATEGORYACTIVITY: {
                    if ("layout/biz_category_activity_0".equals(tag)) {
                        // The activity layout binds to ArticleWithTitleBinding from app.page, a
                        // class whose name does not follow the layout's name.
                        return new ArticleWithTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_category_activity is invalid. Received: " + tag);
                }
                case LAYOUT_BIZCATEGORYFRAGMENT: {
                    if ("layout/biz_category_fragment_0".equals(tag)) {
                        return new CategoryListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_category_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The View[] overload handles layouts whose root is a merge of several views; this module
        // has none, so it always returns null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Mappers consulted for layouts this table doesn't hold; the base adapters mapper is
        // listed first and the post module's mapper last.
        List<DataBinderMapper> dbMappers = new ArrayList<>(5);
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dbMappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.wenzhangba.post.DataBinderMapperImpl());
        return dbMappers;
    }
}
