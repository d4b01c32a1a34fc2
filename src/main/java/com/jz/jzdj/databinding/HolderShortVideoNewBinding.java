/*
 * Binds a layout with a RelativeLayout root and requires the same ImageView and FrameLayout child
 * IDs that HolderShortVideoBinding checks, but it inflates a different layout resource. Both
 * inflate overloads end in bind, which throws NullPointerException naming the first missing child
 * and otherwise wraps the root.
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

public final class HolderShortVideoNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public HolderShortVideoNewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShortVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderShortVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only applies parent-based layout params; the addView below
    // is the only path that attaches the view.
    View root = inflater.inflate(2131427404, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShortVideoNewBinding bind(@NonNull View rootView) {
    ImageView coverIv = ViewBindings.findChildViewById(rootView, 2131230914);
    if (coverIv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131230914)));
    }
    // Checked only after the cover view passes; a view here of another class throws
    // ClassCastException.
    FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, 2131232556);
    if (playerContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232556)));
    }

    // Throws ClassCastException unless the root is a RelativeLayout.
    return new HolderShortVideoNewBinding((RelativeLayout) rootView);
  }
}
