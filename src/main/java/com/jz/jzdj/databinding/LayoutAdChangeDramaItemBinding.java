/*
 * Binds a layout with a RelativeLayout root that must contain one FrameLayout, the same child ID
 * that LayoutAdBottomVideoItemBinding requires, but in a different layout resource. inflate passes
 * the root to bind, which throws if that child is missing and otherwise wraps the root.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAdChangeDramaItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutAdChangeDramaItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdChangeDramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdChangeDramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens during inflation; parent only shapes the root's layout params.
    View root = inflater.inflate(2131427557, parent, false);
    // Needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdChangeDramaItemBinding bind(@NonNull View rootView) {
    FrameLayout flCover = ViewBindings.findChildViewById(rootView, 2131231032);
    if (flCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231032)));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new LayoutAdChangeDramaItemBinding((RelativeLayout) rootView);
  }
}
