/*
 * Turns a view inflated from one of the mine module's seven layouts into its binding. A layout
 * resource id is first mapped to a local number through layoutIds, the switch picks the case for
 * that number, and the root view's tag must then name the _0 variant of that layout. A tag that is
 * missing or names another variant throws; a layout id not in the table returns null, so the data
 * binding runtime can move on to the mappers from collectDependencies.
 */
package com.kevin.wenzhangba.mine;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mine.binding.ArticleBarBinding;
import app.mine.binding.HistoryBinding;
import app.mine.binding.ArticleListBinding;
import app.mine.binding.ArticleWebBinding;
import app.mine.binding.CollectionBinding;
import app.mine.binding.RefreshLinearBinding;
import app.mine.binding.SimpleRootBinding;

import com.wenzhangba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the mine module's layouts to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local numbers only need to be distinct and above 0: the switch matches by value, so the
     * order they are declared in (1, 6, 7, 2, 3, 4, 5) has no effect.
     */
    private static final int LAYOUT_BIZFRAGMENTMINELAYOUT = 1;

    private static final int LAYOUT_BIZMINEHISTORYACTIVITY = 6;

    private static final int LAYOUT_BIZHISTORYFRAGMENT = 7;

    private static final int LAYOUT_BIZRIDICULEACTIVITY = 2;

    private static final int LAYOUT_BIZRIDICULEFRAGMENT = 3;

    private static final int LAYOUT_BIZMINECOLLECTIONACTIVITY = 4;

    private static final int LAYOUT_BIZMINEARTICLEMOREACTIVITY = 5;

    /**
     * The initial capacity of 1 is only a size hint; the array grows as the static block puts all
     * seven entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        // Each put pairs a layout resource id with its local number; a layout missing from this
        // block is never bound by this mapper, even if it has a case below.
        layoutIds.put(R.layout.biz_fragment_mine_layout, LAYOUT_BIZFRAGMENTMINELAYOUT);
        layoutIds.put(R.layout.biz_mine_history_activity, LAYOUT_BIZMINEHISTORYACTIVITY);
        layoutIds.put(R.layout.biz_history_fragment, LAYOUT_BIZHISTORYFRAGMENT);
        layoutIds.put(R.layout.biz_ridicule_activity, LAYOUT_BIZRIDICULEACTIVITY);
        layoutIds.put(R.layout.biz_ridicule_fragment, LAYOUT_BIZRIDICULEFRAGMENT);
        layoutIds.put(R.layout.biz_mine_collection_activity, LAYOUT_BIZMINECOLLECTIONACTIVITY);
        layoutIds.put(R.layout.biz_mine_article_more_activity, LAYOUT_BIZMINEARTICLEMOREACTIVITY);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.biz_history_fragment looks up 7, the root view's tag must then equal
        // layout/biz_history_fragment_0, and the result is a new HistoryBinding over that view.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // A layout from this table must carry its layout tag on the root view; a missing
                // tag throws rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_BIZFRAGMENTMINELAYOUT: {
                    if ("layout/biz_fragment_mine_layout_0".equals(tag)) {
                        // The mine page layout binds to RefreshLinearBinding; here, as in the
                        // other cases, the binding class is not named after the layout.
                        return new RefreshLinearBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_fragment_mine_layout is invalid. Received: " + tag);
                }
                case LAYOUT_BIZMINEHISTORYACTIVITY: {
                    if ("layout/biz_mine_history_activity_0".equals(tag)) {
                        // The history activity layout binds to ArticleBarBinding, and the history
                        // fragment layout below binds to HistoryBinding.
                        return new ArticleBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_mine_history_activity is invalid. Received: " + tag);
                }
                case LAYOUT_BIZHISTORYFRAGMENT: {
                    if ("layout/biz_history_fragment_0".equals(tag)) {
                        return new HistoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_history_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_BIZRIDICULEACTIVITY: {
                    if ("layout/biz_ridicule_activity_0".equals(tag)) {
                        // The two ridicule layouts bind to different classes: the activity to
                        // SimpleRootBinding, the fragment to ArticleWebBinding.
                        return new SimpleRootBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_ridicule_activity is invalid. Received: " + tag);
                }
                case LAYOUT_BIZRIDICULEFRAGMENT: {
                    if ("layout/biz_ridicule_fragment_0".equals(tag)) {
                        return new ArticleWebBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_ridicule_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_BIZMINECOLLECTIONACTIVITY: {
                    if ("layout/biz_mine_collection_activity_0".equals(tag)) {
                        // The collection activity binds to CollectionBinding, and the article more
                        // activity below binds to ArticleListBinding.
                        return new CollectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_mine_collection_activity is invalid. Received: " + tag);
                }
                case LAYOUT_BIZMINEARTICLEMOREACTIVITY: {
                    if ("layout/biz_mine_article_more_activity_0".equals(tag)) {
                        return new ArticleListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_mine_article_more_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside the table, so another mapper can bind them.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root made of several views, so the View[] overload always
        // returns null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Same five dependencies as the category mapper, including the post module's mapper, which
        // binds biz_title_bar and the post layouts.
        List<DataBinderMapper> dbMappers = new ArrayList<>(5);
        dbMappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dbMappers.add(new com.example.duwenzhangbbs2.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.biz.roomdata.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.lib.share.DataBinderMapperImpl());
        dbMappers.add(new com.kevin.wenzhangba.post.DataBinderMapperImpl());
        return dbMappers;
    }
}
