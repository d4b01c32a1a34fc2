/*
 * Declares the data-binding view holder for the fragment_two layout, exposing one FrameLayout. The
 * frame is supplied through the constructor by the concrete binding. Both inflate forms and bind
 * go through ViewDataBinding with the default binding component for R.layout.fragment_two.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.jzdj.R;

public abstract class FragmentTwoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  public FragmentTwoBinding(Object _bindingComponent, View _root,
      FrameLayout frameLayout) {
    // The 0 tells ViewDataBinding that no local fields are observed, so the only state the
    // subclass tracks is its dirty flag.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentTwoBinding>inflateInternal(inflater, R.layout.fragment_two, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTwoBinding>inflateInternal(inflater, R.layout.fragment_two, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTwoBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_two layout for the library to produce this
    // binding.
    return (FragmentTwoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_two);
  }
}
