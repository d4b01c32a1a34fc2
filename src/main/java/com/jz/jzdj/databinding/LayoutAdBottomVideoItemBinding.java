/*
 * Binds a layout with a RelativeLayout root that must contain one FrameLayout. Both inflate
 * overloads end in bind, which checks that child by ID, throws NullPointerException naming it if
 * it is absent, and otherwise wraps the root.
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

public final class LayoutAdBottomVideoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutAdBottomVideoItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdBottomVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdBottomVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; the root is attached below and only on request.
    View root = inflater.inflate(2131427556, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdBottomVideoItemBinding bind(@NonNull View rootView) {
    // LayoutAdChangeDramaItemBinding checks the same ID; a non-FrameLayout here throws
    // ClassCastException.
    FrameLayout flCover = ViewBindings.findChildViewById(rootView, 2131231032);
    if (flCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231032)));
    }

    return new LayoutAdBottomVideoItemBinding((RelativeLayout) rootView);
  }
}
