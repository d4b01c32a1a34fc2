/*
 * Abstract data-binding holder for the coin reduce record layout, exposing its list as a final
 * field. The static factories inflate or attach fragment_coin_reduce_record through
 * ViewDataBinding, which supplies the concrete subclass that fills the field.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCoinReduceRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass passes the resolved list. Zero observable local fields are declared, since no
   * data is bound.
   */
  public FragmentCoinReduceRecordBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentCoinReduceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the layout is added under root during inflation.
    return ViewDataBinding.<FragmentCoinReduceRecordBinding>inflateInternal(inflater, R.layout.fragment_coin_reduce_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinReduceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so placement is left to the caller.
    return ViewDataBinding.<FragmentCoinReduceRecordBinding>inflateInternal(inflater, R.layout.fragment_coin_reduce_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCoinReduceRecordBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_coin_reduce_record; the cast assumes the library
    // returns this binding type for that layout.
    return (FragmentCoinReduceRecordBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_coin_reduce_record);
  }
}
