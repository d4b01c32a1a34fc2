/*
 * Inflates the activity_paly_qiniu layout and wraps its root RelativeLayout. inflate() builds the
 * view tree and hands it to bind(), which checks that the surface_player child exists before it
 * constructs the binding. A layout without that child makes bind() throw instead of returning.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;
import com.qiniu.qmedia.ui.QSurfacePlayerView;

public final class ActivityPalyQiniuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public ActivityPalyQiniuBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPalyQiniuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPalyQiniuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // and leaves the attach to addView below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_paly_qiniu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPalyQiniuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surface_player;
      QSurfacePlayerView surfacePlayer = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById returns null when nothing under the root has this id. The break then
      // skips the return.
      if (surfacePlayer == null) {
        break missingId;
      }

      return new ActivityPalyQiniuBinding((RelativeLayout) rootView);
    }
    // This is reached only after a failed lookup. id still holds the missing view's id, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
