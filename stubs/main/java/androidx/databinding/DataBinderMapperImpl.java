/*
 * Stand-in for androidx.databinding (data-binding runtime, served by no registry this build uses).
 * DataBinderMapperImpl: the entry mapper the data-binding compiler writes into the app; it names the
 * app module's mapper, which names the feature modules' mappers.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataBinderMapperImpl extends DataBinderMapper {

    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapperImpl() {
        addMapper(new com.kevin.wenzhangba.DataBinderMapperImpl(), new HashSet<Class<?>>());
    }

    /** Adds a mapper and, once each, every mapper it depends on. */
    private void addMapper(DataBinderMapper mapper, Set<Class<?>> seen) {
        if (mapper == null || !seen.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(dependency, seen);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // Gives null once the listed mappers fail to match; the library's merged mapper first
        // tries to load feature-module mappers by class name and then asks again.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }
}
