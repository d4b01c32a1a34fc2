/*
 * Wraps the inflated R.layout.layout_titlebar_view, whose root is itself a CustomToolBar, in a
 * ViewBinding. bind requires no child views, only a non-null root of that type, and both inflate
 * overloads pass through it.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jz.jzdj.R;
import com.jz.jzdj.app.widget.CustomToolBar;

import java.util.Objects;

public final class LayoutTitlebarViewBinding implements ViewBinding {
    @NonNull
    public final CustomToolBar rootView;

    public LayoutTitlebarViewBinding(@NonNull CustomToolBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTitlebarViewBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView instead of failing
        // later.
        Objects.requireNonNull(view, "rootView");
        // A root that is not a CustomToolBar throws ClassCastException here.
        return new LayoutTitlebarViewBinding((CustomToolBar) view);
    }

    @NonNull
    public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutTitlebarViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; adding to it happens below, and needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_titlebar_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
