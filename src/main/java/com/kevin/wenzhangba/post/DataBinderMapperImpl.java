/*
 * Maps this module's layout resource ids to their binding classes. getDataBinder turns a layout id
 * into a local key through layoutIds, checks the root view's tag against the one expected for that
 * layout, and builds the binding; an id not in the table gives null. Two of the three layouts
 * share TitleBarBindingImpl. collectDependencies returns the mappers of the libraries and modules
 * this one builds on.
 */
package com.kevin.wenzhangba.post;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.post.binding.PostBindingImpl;
import app.post.binding.TitleBarBindingImpl;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the title bar layout shared by the modules, and the post page with its title bar, to their
 * binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The keys start at 1 because SparseIntArray.get returns 0 for an id it does not hold, so 0
     * can mean "not a layout of this module".
     */
    private static final int LAYOUT_BIZTITLEBAR = 1;
    private static final int LAYOUT_BIZBBSACTIVITYPOST = 2;
    private static final int LAYOUT_BIZPOSTTITLEBAR = 3;

    /**
     * The capacity of 3 matches the three layouts put in below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.biz_title_bar, LAYOUT_BIZTITLEBAR);
        layoutIds.put(R.layout.biz_bbs_activity_post, LAYOUT_BIZBBSACTIVITYPOST);
        layoutIds.put(R.layout.biz_post_title_bar, LAYOUT_BIZPOSTTITLEBAR);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.biz_post_title_bar gives 3 and is checked under
        // LAYOUT_BIZPOSTTITLEBAR, while a layout from another module gives 0 and falls through to
        // null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // A view with no tag, or with a tag of another layout, throws instead of being bound
            // to the wrong class.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BIZTITLEBAR: {
                    if ("layout/biz_title_bar_0".equals(tag)) {
                        return new TitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_title_bar is invalid. Received: " + tag);
                }
                case LAYOUT_BIZBBSACTIVITYPOST: {
                    if ("layout/biz_bbs_activity_post_0".equals(tag)) {
                        return new PostBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_bbs_activity_post is invalid. Received: " + tag);
                }
                case LAYOUT_BIZPOSTTITLEBAR: {
                    // Both title-bar layouts get the same binding class; only the tag they are
                    // checked against differs.
                    if ("layout/biz_post_title_bar_0".equals(tag)) {
                        return new TitleBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_post_title_bar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is mapped from several root views, so this overload always returns null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        List<DataBinderMapper> dbMappers = new ArrayList<>(4);
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dbMappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        return dbMappers;
    }
}
