/*
 * View binding for the account logoff layout. inflate loads activity_account_logoff and can add it
 * to a parent; bind then checks that the required children exist before returning the root
 * LinearLayout, check box and message text. A missing child fails with a NullPointerException that
 * names its resource.
 */
package com.jz.jzdj.databinding;

import com.jz.jzdj.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLogoffBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView messageText;

  public ActivityLogoffBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so root is always the layout's own
    // root view. Passing attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_account_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffBinding bind(@NonNull View rootView) {
    // each required child is looked up in turn; the first missing id is reported
    int id;
    // The labeled block lets any failed lookup break straight to the error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.relativeLayout;
      // relativeLayout must be present but is not kept in the binding.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityLogoffBinding((LinearLayout) rootView, checkBox, messageText);
    }
    // getResourceName yields the full package:type/name form, which makes the failure message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
