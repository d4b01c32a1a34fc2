/*
 * Wraps the FrameLayout root of R.layout.toolbar_layout_custom in a ViewBinding. bind checks three
 * children in order: a Toolbar, an AppCompatImageView and an AppCompatTextView. It wraps the root
 * only when all three are found. The first missing one is named in a NullPointerException built
 * from the last ID held in i. Both inflate overloads lead into bind.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class ToolbarLayoutCustomBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ToolbarLayoutCustomBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToolbarLayoutCustomBinding bind(@NonNull View view) {
        // Each lookup sets i first, so if the Toolbar is found but the image is not, i is
        // 2131231972 when the throw runs and the later text check is skipped.
        int i = 2131231971;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
        if (toolbar != null) {
            i = 2131231972;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = 2131231973;
                // The last child checked; its absence is reported only when the Toolbar and the
                // image were both present.
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root must be a FrameLayout, or this cast throws ClassCastException;
                    // children are checked but not kept.
                    return new ToolbarLayoutCustomBinding((FrameLayout) view);
                }
            }
        }
        // A single throw serves every branch that fails, so the message depends on i having been
        // updated before each lookup.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ToolbarLayoutCustomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutCustomBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached and added by hand; with attachToParent true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.toolbar_layout_custom, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
