/*
 * Wraps an item layout rooted at a LinearLayout once bind has confirmed that its six TextView
 * children are all present. The two inflate overloads build the view and hand it to bind; the
 * shorter overload passes no parent and does not attach. bind checks the children by ID in a fixed
 * order and returns a binding that holds only the root. Otherwise it throws a NullPointerException
 * that names the first missing child's resource.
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

public final class MineOrderRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public MineOrderRecordItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MineOrderRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false, so the null-parent path below is
    // never reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineOrderRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the item root, and a non-null parent is used
    // only for layout parameters.
    View root = inflater.inflate(2131427634, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineOrderRecordItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // Each ID is written to id before its lookup, so whichever check breaks out leaves its own ID
    // behind for the message.
    missingId: {
      id = 2131230791;
      // The generic lookup is cast to TextView on assignment; a view of a different class under
      // this ID throws ClassCastException.
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = 2131231049;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = 2131231870;
      TextView tvDrama = ViewBindings.findChildViewById(rootView, id);
      if (tvDrama == null) {
        break missingId;
      }

      id = 2131231871;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = 2131231904;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = 2131232107;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only the root is kept, and it must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new MineOrderRecordItemBinding((LinearLayout) rootView);
    }
    // getResourceName gives the package:type/entry form, and it throws Resources.NotFoundException
    // for an ID that the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
