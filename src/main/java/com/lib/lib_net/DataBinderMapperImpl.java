/*
 * Maps layout ids and tags to data-binding classes for this module, which registers no layouts of
 * its own. Lookups by tag resolve to 0, both getDataBinder overloads return null, and
 * collectDependencies hands the framework the base-adapters mapper so that module is consulted
 * too.
 */
package com.lib.lib_net;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


    public static final class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    /**
     * Empty, so get returns its default 0 for any layout id and the tag checks below never fire.
     */
    public static final SparseIntArray tagRequiredFlags = new SparseIntArray(0);


    public static final class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            // Id 0 maps to "_all"; convertBrIdToString returns null for any other id.
            brIdNames.put(0, "_all");
        }

    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (tagRequiredFlags.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }


    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredFlags.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Unknown tags, like null ones, give 0, since the map is empty.
        Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return BrIdNames.brIdNames.get(localId);
    }
}
