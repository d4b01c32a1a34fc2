/*
 * Inflates the dialog_theater_detail layout and binds its root LinearLayout. inflate() produces
 * the tree, and bind() checks for four children in sequence: two RecyclerViews, a TextView and a
 * plain View. The first absent one aborts with a NullPointerException, and the binding is built
 * only when all four are found.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class DialogTheaterDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public DialogTheaterDetailBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTheaterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTheaterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Adding to the parent happens afterwards
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_theater_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTheaterDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The local variable's type sets the lookup type. A null result means no view under the root
      // carries this id.
      id = R.id.btn_lock;
      RecyclerView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.collect_theater;
      RecyclerView collectTheater = ViewBindings.findChildViewById(rootView, id);
      if (collectTheater == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because this is declared as View, any widget class under this id passes the check. Only
      // its presence matters.
      id = R.id.webview;
      View webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new DialogTheaterDetailBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
