/*
 * Abstract data-binding holder for the coin add record layout, exposing its list as a final field.
 * The static factories inflate or attach fragment_coin_add_record through ViewDataBinding, which
 * supplies the concrete subclass that fills the field.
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

public abstract class FragmentCoinAddRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass resolves the list. Zero tells the parent there are no observable local fields.
   */
  public FragmentCoinAddRecordBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentCoinAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout under root before returning.
    return ViewDataBinding.<FragmentCoinAddRecordBinding>inflateInternal(inflater, R.layout.fragment_coin_add_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCoinAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add the returned root itself.
    return ViewDataBinding.<FragmentCoinAddRecordBinding>inflateInternal(inflater, R.layout.fragment_coin_add_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCoinAddRecordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_coin_add_record; the cast relies on the library
    // returning this binding type for that layout.
    return (FragmentCoinAddRecordBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_coin_add_record);
  }
}
