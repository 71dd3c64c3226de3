/*
 * Binds the message screen's only layout, biz_msg_activity, to PostBindingImpl from app.msg after
 * checking that the root view's tag names its _0 variant. Any other layout id gives null, so the
 * four mappers from collectDependencies get their turn.
 */
package com.kevin.wenzhangba.msg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.msg.binding.PostBindingImpl;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper of the message module: the message screen's layout to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Starts at 1 because SparseIntArray.get returns 0 for a layout that is not in the table.
     */
    private static final int LAYOUT_BIZMSGACTIVITY = 1;

    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(R.layout.biz_msg_activity, LAYOUT_BIZMSGACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A layout from this table must carry its layout tag on the root view; a missing
                // tag throws.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BIZMSGACTIVITY: {
                    if ("layout/biz_msg_activity_0".equals(tag)) {
                        // This PostBindingImpl is the app.msg class, distinct from the app.post
                        // class with the same simple name that the post mapper creates.
                        return new PostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_msg_activity is invalid. Received: " + tag);
                }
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
        // Unlike the category and mine mappers, this list does not include the post module's
        // mapper; its four entries are base adapters, duwenzhangbbs2, roomdata and share.
        List<DataBinderMapper> dbMappers = new ArrayList<>(4);
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dbMappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        return dbMappers;
    }
}
