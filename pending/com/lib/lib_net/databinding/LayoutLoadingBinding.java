/*
 * Inflates or wraps the loading-state layout, whose FrameLayout root must contain a progress bar,
 * and exposes that root through getRoot. Both inflate paths end in bind, so the presence check
 * always runs before a binding exists.
 */
package com.lib.lib_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lib.lib_net.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public LayoutLoadingBinding(@NonNull FrameLayout rootFrame) {
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for layout params but added only when attachToParent is
    // true; parent may be null only when that flag is false.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    ProgressBar stateLoadingProgress = ViewBindings.findChildViewById(rootView, R.id.state_loading_progress);
    if (stateLoadingProgress == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.state_loading_progress);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new LayoutLoadingBinding((FrameLayout) rootView);
  }
}
