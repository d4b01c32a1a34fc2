/*
 * Inflates or wraps the loading-view layout, a CardView holding a tips text view and a progress
 * bar, and exposes the card as the binding's root. The one-argument inflate delegates with no
 * parent, the three-argument one inflates and optionally attaches, and both hand the root to bind
 * for validation.
 */
package com.lib.lib_net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lib.lib_net.R;

public final class LayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  public LayoutLoadingViewBinding(@NonNull CardView rootCard) {
    this.rootCard = rootCard;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootCard;
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up by id; the first one absent stops binding with a
    // NullPointerException whose message carries that id's resource name, so a missing tips text
    // is reported before a missing progress bar.
    AppCompatTextView loadingTips = ViewBindings.findChildViewById(rootView, R.id.loading_tips);
    if (loadingTips == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.loading_tips);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.progressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutLoadingViewBinding((CardView) rootView);
  }
}
