/*
 * Wraps the RelativeLayout root of R.layout.listitem_ad_native_express in a ViewBinding. bind
 * checks for a FrameLayout child under the same resource ID that the splash banner-ad binding
 * requires, then wraps the root. A missing child raises a NullPointerException naming that
 * resource, and both inflate overloads route through bind.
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

public final class ListitemAdNativeExpressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ListitemAdNativeExpressBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListitemAdNativeExpressBinding bind(@NonNull View view) {
        // The child is only checked for presence; the binding stores the root alone.
        int i = 2131231032;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            // Passing a view whose class is not RelativeLayout throws ClassCastException at this
            // cast.
            return new ListitemAdNativeExpressBinding((RelativeLayout) view);
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    @NonNull
    public static ListitemAdNativeExpressBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListitemAdNativeExpressBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the parent gives only layout params; a null viewGroup is fine
        // only while attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.listitem_ad_native_express, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
