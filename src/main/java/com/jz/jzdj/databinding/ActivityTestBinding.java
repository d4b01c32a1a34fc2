/*
 * Declares the data-binding type for activity_test, with its TabLayout and ViewPager as public
 * fields that a concrete subclass fills from the inflated tree. inflate() and bind() delegate to
 * ViewDataBinding through the default binding component. They produce a binding only for views
 * from the activity_test layout.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jz.jzdj.R;

public abstract class ActivityTestBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityTestBinding(Object _bindingComponent, View _root, TabLayout tabLayout,
      ViewPager viewPager) {
    // A count of 0 means nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root lets the inflater size the new tree with root's layout params.
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTestBinding>inflateInternal(inflater, R.layout.activity_test, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestBinding bind(@NonNull View view) {
    // The library picks the concrete subclass from the layout id, and the result is cast to this
    // type.
    return (ActivityTestBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test);
  }
}
