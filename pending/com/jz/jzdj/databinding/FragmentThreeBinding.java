/*
 * Declares the data-binding entry points for the fragment_three layout, which exposes no child
 * views and no variables. Both inflate forms and bind go through ViewDataBinding with the default
 * binding component, which picks the binding class registered for R.layout.fragment_three.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.jzdj.R;

public abstract class FragmentThreeBinding extends ViewDataBinding {
  public FragmentThreeBinding(Object _bindingComponent, View _root) {
    // The trailing 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentThreeBinding>inflateInternal(inflater, R.layout.fragment_three, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentThreeBinding>inflateInternal(inflater, R.layout.fragment_three, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentThreeBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated fragment_three layout.
    return (FragmentThreeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_three);
  }
}
