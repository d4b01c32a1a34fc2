/*
 * Checks and wraps an item layout rooted at a RelativeLayout whose required children are three
 * TextViews, one DrawLineTextView and one nested RelativeLayout. inflate creates the view,
 * optionally adds it to a parent, and passes it to bind. bind looks the five children up in order
 * and, if all are found, wraps the root, which is the only view the binding holds. A missing child
 * raises a NullPointerException that names its resource.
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

import com.jz.jzdj.ui.view.DrawLineTextView;

public final class MemberVipItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public MemberVipItemBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MemberVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the view detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so inflate returns the item root; adding it to
    // parent is done explicitly below.
    View root = inflater.inflate(2131427631, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberVipItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // id always holds the ID of the lookup in progress, which is what the error path reads after a
    // break.
    missingId: {
      id = 2131230962;
      TextView tvCoinPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPriceLeft == null) {
        break missingId;
      }

      id = 2131231902;
      TextView tvCoinPriceLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPriceLeft2 == null) {
        break missingId;
      }

      id = 2131231903;
      // The lookup is cast to DrawLineTextView on assignment, so a child of another class under
      // this ID throws ClassCastException.
      DrawLineTextView tvCoinPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPriceRight == null) {
        break missingId;
      }

      id = 2131232072;
      TextView tvCoinTagRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTagRight == null) {
        break missingId;
      }

      id = 2131232728;
      RelativeLayout vCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (vCoinBg == null) {
        break missingId;
      }

      // The children are checked but not stored; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new MemberVipItemBinding((RelativeLayout) rootView);
    }
    // The numeric ID is turned into its readable package:type/entry name before it is placed in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
