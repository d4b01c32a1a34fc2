/*
 * Binds a layout with a LinearLayout root that must contain an AppCompatTextView. inflate builds
 * the view tree and bind checks that child, throwing with its resource name if it is missing, then
 * wraps the root.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemTestBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; the view is attached to it only below, and only
    // when asked.
    View root = inflater.inflate(2131427405, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestBinding bind(@NonNull View rootView) {
    // Looked up among the root's descendants; a non-AppCompatTextView under this ID throws
    // ClassCastException.
    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, 2131231024);
    if (textView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231024)));
    }

    // The root must be a LinearLayout, or the cast throws.
    return new ItemTestBinding((LinearLayout) rootView);
  }
}
