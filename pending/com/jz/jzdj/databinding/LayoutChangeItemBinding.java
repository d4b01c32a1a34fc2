/*
 * Binds a layout with a LinearLayout root that must contain a RecyclerViewCustom and a TextView.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each
 * required child, throws if one is missing, and keeps only the root.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.ui.view.RecyclerViewCustom;

public final class LayoutChangeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutChangeItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build the root's layout
    // params from parent without adding it; attaching happens in the next step.
    View root = inflater.inflate(2131427562, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the root's descendants, not the root itself. A view with this ID
    // but of another class fails this typed assignment with a ClassCastException.
    RecyclerViewCustom rv = ViewBindings.findChildViewById(rootView, 2131231832);
    if (rv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231832)));
    }
    TextView titleTv = ViewBindings.findChildViewById(rootView, 2131232535);
    if (titleTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232535)));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new LayoutChangeItemBinding((LinearLayout) rootView);
  }
}
