/*
 * Binds a layout with a LinearLayout root that must contain five children: two ImageViews, a
 * LinearLayout, a RelativeLayout and a TextView. inflate produces the root and bind checks each
 * child in order. The first missing child stops the checks with a NullPointerException naming its
 * resource, so later children are not looked up. Only the root is kept.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTheaterDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemTheaterDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done separately so both cases
    // share one path into bind.
    View root = inflater.inflate(2131427406, parent, false);
    // With attachToParent true, a null parent causes NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheaterDetailBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants; a match of the wrong class throws
    // ClassCastException on assignment.
    ImageView ivCover = ViewBindings.findChildViewById(rootView, 2131231033);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231033)));
    }
    ImageView ivFlag = ViewBindings.findChildViewById(rootView, 2131231036);
    if (ivFlag == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231036)));
    }
    // This nested LinearLayout is looked up by ID like the others; only its presence and class are
    // checked.
    LinearLayout llSet = ViewBindings.findChildViewById(rootView, 2131231649);
    if (llSet == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231649)));
    }
    RelativeLayout rlEnded = ViewBindings.findChildViewById(rootView, 2131231820);
    if (rlEnded == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231820)));
    }
    // ItemUserTheaterRecordBinding also looks up this ID, there under the name tvRemake.
    TextView tvName = ViewBindings.findChildViewById(rootView, 2131232531);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232531)));
    }

    // ClassCastException results if rootView is not a LinearLayout.
    return new ItemTheaterDetailBinding((LinearLayout) rootView);
  }
}
