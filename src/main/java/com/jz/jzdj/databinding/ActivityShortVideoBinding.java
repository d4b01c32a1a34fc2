/*
 * Inflates activity_short_video and keeps references to seven of its views plus the root
 * LinearLayout. bind() walks eight id lookups in a fixed order, from top_image through count_text,
 * and breaks out at the first one that returns null. Otherwise the found views go to the
 * constructor in the order the fields are declared. Both inflate overloads route through bind(),
 * so a binding obtained from them holds only views that were actually found.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * bind() fills this field from the view with id R.id.title.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * The argument order must match the order bind() uses in its return statement. All seven child
   * arguments are stored exactly as given.
   */
  public ActivityShortVideoBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView topImage, @NonNull ImageView coverImage,
      @NonNull RelativeLayout controlLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText) {
    this.rootLayout = rootLayout;
    this.topImage = topImage;
    this.coverImage = coverImage;
    this.controlLayout = controlLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens afterwards through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, and the first null one decides which id the error reports.
    missingId: {
      id = R.id.top_image;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.control_layout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      // player_view is a required child. If it is absent, bind() aborts here, between the
      // control_layout and recyclerView checks.
      id = R.id.player_view;
      RelativeLayout playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The view with id title is what ends up in subtitleText.
      id = R.id.title;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This is reached only after all eight lookups succeed. For example, a layout without
      // recyclerView stops at the fifth check and never constructs the binding.
      return new ActivityShortVideoBinding((LinearLayout) rootView, topImage, coverImage,
          controlLayout, recyclerView, titleText, subtitleText, countText);
    }
    // id holds the id of the lookup that failed, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
