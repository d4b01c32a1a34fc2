/*
 * Binds a layout with a RelativeLayout root that must contain a TextView and one more child of any
 * view class. Inflation feeds the root into bind, which throws NullPointerException with the
 * resource name of whichever required child is missing, then wraps the root.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVideoTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemVideoTitleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that attachment is decided only by attachToParent below.
    View root = inflater.inflate(2131427408, parent, false);
    // A null parent with attachToParent true throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTitleBinding bind(@NonNull View rootView) {
    TextView tvName = ViewBindings.findChildViewById(rootView, 2131232536);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232536)));
    }
    // Typed as View, so any view class under this ID passes; only its absence makes bind throw.
    View tvNum = ViewBindings.findChildViewById(rootView, 2131232561);
    if (tvNum == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232561)));
    }

    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new ItemVideoTitleBinding((RelativeLayout) rootView);
  }
}
