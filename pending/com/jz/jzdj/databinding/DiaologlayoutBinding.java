/*
 * Gives typed access to the diaologlayout layout, whose root is a LinearLayout. Both inflate
 * overloads inflate the layout and hand its root to bind. bind checks that three TextView children
 * exist and then wraps the root, keeping only the root as a field.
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

import com.jz.jzdj.R;

public final class DiaologlayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DiaologlayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaologlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaologlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attachToRoot stays false so
    // the layout's own root view reaches bind. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.diaologlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaologlayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw below only
    // after a failed lookup.
    missingId: {
      id = 2131230873;
      TextView allShort = ViewBindings.findChildViewById(rootView, id);
      if (allShort == null) {
        break missingId;
      }

      id = 2131231917;
      TextView stitching = ViewBindings.findChildViewById(rootView, id);
      if (stitching == null) {
        break missingId;
      }

      id = 2131231964;
      TextView stitchingShort = ViewBindings.findChildViewById(rootView, id);
      if (stitchingShort == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DiaologlayoutBinding((LinearLayout) rootView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
