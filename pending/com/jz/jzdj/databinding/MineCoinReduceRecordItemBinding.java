/*
 * Wraps a LinearLayout-rooted item layout after checking that its five TextView children are all
 * present. Callers either inflate the layout through one of the two inflate overloads, both of
 * which pass the new view on to bind, or they hand bind a view they already have. Only the root is
 * retained and exposed through getRoot. If a child is missing, a NullPointerException names the
 * first absent resource in the lookup order below.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kwad.sdk.R;

public final class MineCoinReduceRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public MineCoinReduceRecordItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MineCoinReduceRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCoinReduceRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root rather than the parent;
    // attaching is left to the check below.
    View root = inflater.inflate(2131427633, parent, false);
    if (attachToParent) {
      // This call fails with a NullPointerException if attachToParent is true while parent is
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCoinReduceRecordItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // A break out of this block skips the return and carries the failing ID in id to the error
    // path.
    missingId: {
      id = 2131230791;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = 2131230930;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = 2131231904;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = 2131232107;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // This last ID comes from the imported R class, not from a numeric literal.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new MineCoinReduceRecordItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
