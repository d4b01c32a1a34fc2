/*
 * Inflates dialog_update_new and wraps its root RelativeLayout. bind() checks five children in a
 * fixed order, four TextViews and then update_content as a plain View, and stops at the first one
 * missing. The binding keeps only the root.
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

import com.jz.jzdj.R;

public final class DialogUpdateNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public DialogUpdateNewBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attaching happens separately through
    // addView when requested.
    View root = inflater.inflate(R.layout.dialog_update_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so the error path always knows which view failed.
    missingId: {
      id = R.id.btn_false;
      TextView btnFalse = ViewBindings.findChildViewById(rootView, id);
      if (btnFalse == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      // Because this is typed as View, the check accepts any widget class for update_content.
      id = R.id.update_content;
      View updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new DialogUpdateNewBinding((RelativeLayout) rootView);
    }
    // For example, if btn_false and btn_sure exist but textView10 does not, id holds
    // R.id.textView10 and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
