/*
 * Tells the data binding library which binding class belongs to each layout of this module; only
 * biz_activity_reply_simplified is known here. A lookup turns the layout resource id into a local
 * code through layoutIds, checks the root view's tag and builds a ReplySimplifiedBindingImpl.
 * collectDependencies returns the mappers of four other modules for layouts this one does not
 * cover.
 */
package com.kevin.wenzhangba.reply;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reply.databinding.ReplySimplifiedBindingImpl;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 is read
     * as "not a layout of this module".
     */
    private static final int LAYOUT_BIZACTIVITYREPLYSIMPLIFIED = 1;

    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static{
        layoutIds.put(R.layout.biz_activity_reply_simplified, LAYOUT_BIZACTIVITYREPLYSIMPLIFIED);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A layout of this module whose root has no tag is treated as an error, not as a
                // miss.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BIZACTIVITYREPLYSIMPLIFIED: {
                    // The tag must be exactly "layout/biz_activity_reply_simplified_0". Any other
                    // tag on that layout throws, with the received tag in the message.
                    if ("layout/biz_activity_reply_simplified_0".equals(tag)) {
                        return new ReplySimplifiedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_activity_reply_simplified is invalid. Received: " + tag);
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
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // No case exists, so even a known layout with a tagged first view ends in null.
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
