/*
 * Binds a layout with a LinearLayout root that must contain a RecyclerView and a TextView. It uses
 * the same two child IDs as LayoutChangeItemBinding, but the list child is typed here as
 * RecyclerView. inflate passes the root to bind, which checks both children in order, throws on
 * the first missing one, and wraps the root.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutBottomItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached at inflation; parent only supplies layout params.
    View root = inflater.inflate(2131427559, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomItemBinding bind(@NonNull View rootView) {
    // A view under this ID that is not a RecyclerView throws ClassCastException on assignment.
    RecyclerView rv = ViewBindings.findChildViewById(rootView, 2131231832);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231832)));
    }
    TextView titleTv = ViewBindings.findChildViewById(rootView, 2131232535);
    if (titleTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232535)));
    }

    // Throws ClassCastException unless rootView is a LinearLayout.
    return new LayoutBottomItemBinding((LinearLayout) rootView);
  }
}
