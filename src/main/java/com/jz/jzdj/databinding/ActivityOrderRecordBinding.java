/*
 * Abstract data-binding holder for the order record layout, exposing its list as a final field.
 * The static factories inflate or attach activity_order_record through ViewDataBinding, which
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

public abstract class ActivityOrderRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass resolves the list. Zero tells the parent there are no observable local fields to
   * track.
   */
  public ActivityOrderRecordBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the layout is added under root as part of inflation.
    return ViewDataBinding.<ActivityOrderRecordBinding>inflateInternal(inflater, R.layout.activity_order_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityOrderRecordBinding>inflateInternal(inflater, R.layout.activity_order_record, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOrderRecordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_order_record; the cast relies on the library
    // returning this binding type for that layout.
    return (ActivityOrderRecordBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_order_record);
  }
}
