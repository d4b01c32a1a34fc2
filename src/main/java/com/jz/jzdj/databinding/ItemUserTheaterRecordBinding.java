/*
 * Binds a layout with a LinearLayout root that must contain one ImageView and three TextViews.
 * Both inflate overloads inflate the layout and call bind. bind checks the children in order,
 * throws NullPointerException with the resource name of the first one missing, and wraps only the
 * root.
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

public final class ItemUserTheaterRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemUserTheaterRecordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserTheaterRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserTheaterRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is not attached during inflation.
    View root = inflater.inflate(2131427407, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserTheaterRecordBinding bind(@NonNull View rootView) {
    // A view under this ID that is not an ImageView throws ClassCastException here.
    ImageView ivCover = ViewBindings.findChildViewById(rootView, 2131231029);
    if (ivCover == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231029)));
    }
    TextView tvRecord = ViewBindings.findChildViewById(rootView, 2131232522);
    if (tvRecord == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232522)));
    }
    // Uses the same ID that ItemTheaterDetailBinding binds as tvName.
    TextView tvRemake = ViewBindings.findChildViewById(rootView, 2131232531);
    if (tvRemake == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232531)));
    }
    TextView tvTitle = ViewBindings.findChildViewById(rootView, 2131232536);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131232536)));
    }

    // Throws ClassCastException unless rootView is a LinearLayout.
    return new ItemUserTheaterRecordBinding((LinearLayout) rootView);
  }
}
