/*
 * Wraps the RelativeLayout root of R.layout.layout_splach_banner in a ViewBinding. Each inflate
 * path ends in bind, which needs one AppCompatImageView child to be present before it accepts the
 * root. If that child is absent, a NullPointerException naming the resource is thrown.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class LayoutSplachBannerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public LayoutSplachBannerBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSplachBannerBinding bind(@NonNull View view) {
        // The child is looked up only to check that it exists; the binding keeps just the root, so
        // callers reach the image through rootView.
        int i = 2131230851;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
        if (appCompatImageView != null) {
            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new LayoutSplachBannerBinding((RelativeLayout) view);
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    @NonNull
    public static LayoutSplachBannerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSplachBannerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached, and addView follows only on request, so a null
        // viewGroup is allowed only with attachToParent false.
        View inflate = layoutInflater.inflate(R.layout.layout_splach_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
