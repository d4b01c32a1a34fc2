/*
 * Abstract data-binding holder for the coin tab layout, exposing its tab strip and pager as final
 * fields. The static factories inflate or attach activity_coin_tab through ViewDataBinding, which
 * supplies the concrete subclass that resolves and fills those fields.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityCoinTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The subclass passes both views already resolved. The zero given to the parent is the count of
   * observable local fields, since this layout watches no data.
   */
  public ActivityCoinTabBinding(Object _bindingComponent, View _root, ViewPager2 viewPager,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityCoinTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added under root before the binding is
    // returned.
    return ViewDataBinding.<ActivityCoinTabBinding>inflateInternal(inflater, R.layout.activity_coin_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCoinTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must place
    // the root view itself.
    return ViewDataBinding.<ActivityCoinTabBinding>inflateInternal(inflater, R.layout.activity_coin_tab, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCoinTabBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_coin_tab; the cast assumes the library returns this
    // binding type for that layout.
    return (ActivityCoinTabBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_coin_tab);
  }
}
