/*
 * Abstract data-binding holder for the member recharge layout. It exposes a custom toolbar, three
 * texts, a tab strip and a pager as final fields. The static factories inflate or attach
 * activity_member_recharge through ViewDataBinding, which supplies the concrete subclass that
 * fills the fields.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jz.jzdj.app.widget.CustomToolBar;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor order differs from the field declaration order, so a subclass must pass views
   * in this order: toolbar, leftText, rightText, pager, tipText, tab strip.
   */
  public ActivityRechargeBinding(Object _bindingComponent, View _root,
      CustomToolBar toolBar, TextView leftText, TextView rightText, ViewPager2 viewPager,
      TextView tipText, TabLayout tabLayout) {
    // Zero observable local fields, since the layout binds no data.
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
    this.leftText = leftText;
    this.rightText = rightText;
    this.viewPager = viewPager;
    this.tipText = tipText;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the layout under root during inflation.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_member_recharge, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving placement of the root to the caller.
    return ViewDataBinding.<ActivityRechargeBinding>inflateInternal(inflater, R.layout.activity_member_recharge, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRechargeBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_member_recharge; the cast assumes the library returns
    // this binding type for it.
    return (ActivityRechargeBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_member_recharge);
  }
}
