/*
 * Data-binding mapper whose lookup tables are empty apart from the BR name "_all" at id 0. While
 * viewTagIds stays empty, both getDataBinder methods return null without reading any tag.
 * getLayoutId maps every tag to 0. The base-adapters mapper is supplied as its dependency.
 */
package me.hgj.mvvmhelper;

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
  /**
   * Starts empty, so get returns the default 0 for every layout id and the tag checks are skipped.
   */
  public static final SparseIntArray viewTagIds;

  static {
    viewTagIds = new SparseIntArray(0);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int mLayoutId) {
    if (viewTagIds.get(mLayoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }else {
        return null;
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag, or a tag missing from layoutIdMap, yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int mLayoutId) {
    // A null or empty array returns null before views[0] is read.
    if (views == null || views.length == 0) {
      return null;
    }
    if (viewTagIds.get(mLayoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }else {
        return null;
      }
    }
    return null;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all". SparseArray.get returns null for any other id.
    return BrIds.brNames.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static final class BrIds {
    public static final SparseArray<String> brNames;
    static {
        brNames = new SparseArray<String>(1);

        brNames.put(0, "_all");

    }
  }

  public static final class LayoutIds {
    public static final HashMap<String, Integer> layoutIdMap;
    static {
        layoutIdMap = new HashMap<String, Integer>(0);

    }
  }
}
