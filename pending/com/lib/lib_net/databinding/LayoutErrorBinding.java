/*
 * Inflates or wraps the error-state layout, a LinearLayout root expected to hold an image view and
 * a text view, and returns a binding exposing only that root. Both inflate overloads funnel into
 * bind, which verifies each required child is present before the binding is constructed, so every
 * instance has passed those checks.
 */
package com.lib.lib_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lib.lib_net.R;

public final class LayoutErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutErrorBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; attachment happens below, and when attachToParent is true parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // Check order decides which missing view is reported: the image is checked before the text.
    AppCompatImageView stateErrorImg = ViewBindings.findChildViewById(rootView, R.id.state_error_img);
    if (stateErrorImg == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.state_error_img);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView stateErrorText = ViewBindings.findChildViewById(rootView, R.id.state_error_text);
    if (stateErrorText == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.state_error_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutErrorBinding((LinearLayout) rootView);
  }
}
