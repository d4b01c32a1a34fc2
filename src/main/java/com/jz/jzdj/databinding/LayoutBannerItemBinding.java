/*
 * Binds a layout with a LinearLayout root and no required children. bind only rejects a null root
 * before wrapping it.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class LayoutBannerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutBannerItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes layout params only; attaching is left to the flag below.
    View root = inflater.inflate(2131427558, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerItemBinding bind(@NonNull View rootView) {
    // No child lookups follow, so a null root is the only input rejected here; the
    // NullPointerException carries the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any class other than LinearLayout throws ClassCastException.
    return new LayoutBannerItemBinding((LinearLayout) rootView);
  }
}
