/*
 * Binds a layout with a RelativeLayout root that must contain an ImageView and a FrameLayout. The
 * inflate overloads inflate the layout, optionally attach it to a parent, and pass the root to
 * bind. bind checks both children in order and throws on the first one missing. Only the root is
 * stored.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HolderShortVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public HolderShortVideoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized against parent but never attached here; attachment happens only through
    // the explicit addView below.
    View root = inflater.inflate(2131427403, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShortVideoBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view found under this ID is not an ImageView.
    ImageView coverIv = ViewBindings.findChildViewById(rootView, 2131230914);
    if (coverIv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131230914)));
    }
    FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, 2131232556);
    if (playerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232556)));
    }

    // Throws ClassCastException if the given view is not a RelativeLayout.
    return new HolderShortVideoBinding((RelativeLayout) rootView);
  }
}
