/*
 * Declares the data-binding view holder for the fragment_me layout: a toolbar, a frame container,
 * eight RelativeLayout menu views and three text views. Eleven of these views arrive through the
 * constructor from the concrete binding. layoutMenuTwo and subtitleTextView are instead looked up
 * on the root by resource id. Inflation and binding go through ViewDataBinding with the default
 * component for R.layout.fragment_me.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.jzdj.R;
import com.jz.jzdj.app.widget.CustomToolBar;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutMenuOne;

  @NonNull
  public final RelativeLayout layoutMenuThree;

  @NonNull
  public final RelativeLayout layoutMenuSix;

  @NonNull
  public final RelativeLayout layoutMenuSeven;

  @NonNull
  public final RelativeLayout layoutMenuFour;

  @NonNull
  public final RelativeLayout layoutMenuFive;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout layoutMenuTwo;

  @NonNull
  public final TextView subtitleTextView;

  /**
   * Seven RelativeLayout parameters sit side by side, so the compiler cannot catch a swapped pair.
   * The subclass must pass them in exactly this order.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root,
      CustomToolBar toolBar, FrameLayout frameLayout, RelativeLayout layoutMenu,
      RelativeLayout layoutMenuOne, RelativeLayout layoutMenuThree, RelativeLayout layoutMenuSix,
      RelativeLayout layoutMenuSeven, RelativeLayout layoutMenuFour, RelativeLayout layoutMenuFive,
      TextView infoTextView, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.toolBar = toolBar;
    this.frameLayout = frameLayout;
    this.layoutMenu = layoutMenu;
    this.layoutMenuOne = layoutMenuOne;
    this.layoutMenuThree = layoutMenuThree;
    this.layoutMenuSix = layoutMenuSix;
    this.layoutMenuSeven = layoutMenuSeven;
    this.layoutMenuFour = layoutMenuFour;
    this.layoutMenuFive = layoutMenuFive;
    this.infoTextView = infoTextView;
    this.textView = textView;
    // These two views are not passed in; findViewById searches the subtree of _root by their R.id
    // after super has run.
    this.layoutMenuTwo = _root.findViewById(R.id.layout_menu_two);
    this.subtitleTextView = _root.findViewById(R.id.me_subtitle);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return (FragmentMeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_me);
  }
}
