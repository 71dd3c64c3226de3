/*
 * Resolves generated data-binding classes for three login-module layouts. getDataBinder maps the
 * framework layout id to a local constant through a SparseIntArray, checks that the root view's
 * tag names that layout, and constructs the matching binding. The multi-root overload only
 * validates the tag and returns null. collectDependencies lists the binder mappers of four other
 * modules.
 */
package com.kevin.wenzhangba.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.ui.binding.BizForgetBinding;
import app.login.ui.binding.BizLoginBinding;
import app.login.ui.binding.BizRegBinding;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_BIZACTIVITYFORGET = 1;

    private static final int LAYOUT_BIZACTIVITYLOGIN = 2;

    private static final int LAYOUT_BIZACTIVITYREG = 3;

    /**
     * SparseIntArray.get returns 0 for an absent key. The local constants therefore start at 1,
     * and 0 means this mapper does not handle the layout.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biz_activity_forget, LAYOUT_BIZACTIVITYFORGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biz_activity_login, LAYOUT_BIZACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.biz_activity_reg, LAYOUT_BIZACTIVITYREG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // An unknown layout id gives 0 and falls through to return null instead of throwing.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_BIZACTIVITYFORGET: {
                    // Each layout expects its root view to be tagged layout/<name>_0. For example,
                    // a biz_activity_forget view with any other tag throws
                    // IllegalArgumentException rather than returning null.
                    if("layout/biz_activity_forget_0".equals(tag)) {
                        return new BizForgetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_activity_forget is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZACTIVITYLOGIN: {
                    if("layout/biz_activity_login_0".equals(tag)) {
                        return new BizLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_activity_login is invalid. Received: " + tag);
                }
                case  LAYOUT_BIZACTIVITYREG: {
                    if("layout/biz_activity_reg_0".equals(tag)) {
                        return new BizRegBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_activity_reg is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup is done.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For a known layout, an untagged first view still throws. Even a valid tag ends in null,
        // because none of the three bindings is built from a view array here.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        List<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(4);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        mappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        mappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        return mappers;
    }
}
