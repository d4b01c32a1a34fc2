/*
 * Binds a layout with a CardView root that must contain an ImageView and two TextViews. These are
 * the same three child IDs that LayoutBottomVideoItemBinding requires. Both inflate overloads call
 * bind, which looks each child up in order, throws NullPointerException with the resource name of
 * the first one absent, and wraps the root.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutChangeDramaItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public LayoutChangeDramaItemBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeDramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeDramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; the root is not attached during inflation.
    View root = inflater.inflate(2131427561, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeDramaItemBinding bind(@NonNull View rootView) {
    // The search covers the root's descendants only; a non-ImageView under this ID throws
    // ClassCastException.
    ImageView ivCover = ViewBindings.findChildViewById(rootView, 2131231036);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231036)));
    }
    TextView tvRate = ViewBindings.findChildViewById(rootView, 2131232531);
    if (tvRate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232531)));
    }
    // Checked last, so it is looked up only if the two earlier children were found.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, 2131232536);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232536)));
    }

    // The root must be a CardView, or the cast throws ClassCastException.
    return new LayoutChangeDramaItemBinding((CardView) rootView);
  }
}
