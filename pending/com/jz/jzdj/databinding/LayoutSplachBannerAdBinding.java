/*
 * Wraps the RelativeLayout root of R.layout.layout_splach_banner_ad in a ViewBinding. Both inflate
 * overloads end in bind, which checks for one required FrameLayout child before it wraps the root.
 * If that child is absent, a NullPointerException naming its resource is thrown.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class LayoutSplachBannerAdBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public LayoutSplachBannerAdBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSplachBannerAdBinding bind(@NonNull View view) {
        // The ID is held in a local so that, on failure, the same value can be turned into a
        // readable resource name for the exception message.
        int i = 2131231032;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            // The cast assumes the given view is the layout's RelativeLayout root; any other root
            // type fails with ClassCastException.
            return new LayoutSplachBannerAdBinding((RelativeLayout) view);
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    @NonNull
    public static LayoutSplachBannerAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutSplachBannerAdBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params here, and attaching is done by hand below;
        // with attachToParent true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_splach_banner_ad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
