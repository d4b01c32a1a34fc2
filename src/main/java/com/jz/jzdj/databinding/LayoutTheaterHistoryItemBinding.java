/*
 * Validates and wraps an item layout whose root is a LinearLayout and which holds one ImageView
 * and three TextView children. inflate builds the view, attaches it to a parent only when asked
 * to, and then delegates to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one missing, reporting it by resource name. The resulting binding holds only the root
 * view.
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

import com.lib.dsbridge.R;

public final class LayoutTheaterHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LayoutTheaterHistoryItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutTheaterHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTheaterHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view its layout parameters from the parent
    // without adding it, so the inflated root itself is returned.
    View root = inflater.inflate(2131427595, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTheaterHistoryItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Each lookup first stores its ID in id, so after a break the message below names the right
    // child.
    missingId: {
      id = 2131231098;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131232684;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131232685;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This ID is read from the imported R class rather than written as a number.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The children are only checked for presence; the binding keeps the root alone, which must
      // be a LinearLayout.
      return new LayoutTheaterHistoryItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
