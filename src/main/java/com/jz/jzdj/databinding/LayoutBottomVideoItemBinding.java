/*
 * Binds a layout with a LinearLayout root that must contain an ImageView and two TextViews.
 * LayoutChangeDramaItemBinding looks up the same three IDs under a CardView root. inflate hands
 * the root to bind, which checks the children in order and throws NullPointerException with the
 * resource name of the first one missing. Only the root is stored.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomVideoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutBottomVideoItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so parent only determines layout params and does not yet own the
    // view.
    View root = inflater.inflate(2131427560, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomVideoItemBinding bind(@NonNull View rootView) {
    // ItemTheaterDetailBinding binds this same ID as ivFlag; any class other than ImageView throws
    // ClassCastException.
    ImageView ivCover = ViewBindings.findChildViewById(rootView, 2131231036);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231036)));
    }
    // Shares its ID with tvName in ItemTheaterDetailBinding and tvRemake in
    // ItemUserTheaterRecordBinding.
    TextView tvRate = ViewBindings.findChildViewById(rootView, 2131232531);
    if (tvRate == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232531)));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, 2131232536);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232536)));
    }

    // Throws ClassCastException if rootView is not a LinearLayout.
    return new LayoutBottomVideoItemBinding((LinearLayout) rootView);
  }
}
