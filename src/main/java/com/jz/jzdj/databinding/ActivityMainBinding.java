/*
 * Inflates activity_main and exposes its root RelativeLayout, BottomNavigationView and ViewPager2
 * as fields. bind() finds both children and fails on the first one that is absent. It passes the
 * found instances into the constructor, so callers reach them directly without any further lookup.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jz.jzdj.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * All three references come from the same inflated tree. The constructor only stores them.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootLayout,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked before viewPager, so if both are absent the error names bottom_navigation.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast assumes activity_main's top element is a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
