/*
 * Declares the data-binding view holder for the fragment_all layout, exposing its TabLayout and
 * ViewPager2. The concrete binding passes both views into the constructor. The inflate and bind
 * forms all go through ViewDataBinding with the default binding component for
 * R.layout.fragment_all.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jz.jzdj.R;

public abstract class FragmentAllBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * viewPager comes before tabLayout here, the reverse of the field declarations, and the subclass
   * fills them from slots 2 and 1.
   */
  public FragmentAllBinding(Object _bindingComponent, View _root,
      ViewPager2 viewPager, TabLayout tabLayout) {
    // The 0 means this binding has no observed local fields.
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentAllBinding>inflateInternal(inflater, R.layout.fragment_all, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAllBinding>inflateInternal(inflater, R.layout.fragment_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAllBinding bind(@NonNull View view) {
    return (FragmentAllBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_all);
  }
}
