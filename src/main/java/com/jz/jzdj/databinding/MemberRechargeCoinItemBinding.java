/*
 * Inflates or binds an item layout rooted at a RelativeLayout after making sure that three
 * TextView children and one nested RelativeLayout exist. Both inflate overloads funnel into bind.
 * bind walks the child IDs in order and either returns a binding that holds only the root or
 * throws a NullPointerException naming the first missing resource. Nothing is cached between
 * calls, so each call inflates or checks afresh.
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

public final class MemberRechargeCoinItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public MemberRechargeCoinItemBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MemberRechargeCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberRechargeCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root; parent, if any, only
    // contributes layout parameters here.
    View root = inflater.inflate(2131427630, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberRechargeCoinItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the ID it was looking for.
    missingId: {
      id = 2131230942;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = 2131231902;
      TextView tvCoinTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTag == null) {
        break missingId;
      }

      id = 2131232072;
      TextView tvCoinTagRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinTagRight == null) {
        break missingId;
      }

      id = 2131232728;
      // The child under this ID must be a RelativeLayout, or the assignment throws
      // ClassCastException.
      RelativeLayout vCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (vCoinBg == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; the children found above are not kept in the
      // binding.
      return new MemberRechargeCoinItemBinding((RelativeLayout) rootView);
    }
    // getResourceName can throw Resources.NotFoundException if the ID is not in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
