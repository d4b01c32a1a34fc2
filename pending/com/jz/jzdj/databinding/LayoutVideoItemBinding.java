/*
 * Wraps the LinearLayout root of R.layout.layout_video_item in a ViewBinding. bind checks for two
 * required children in turn, a RecyclerView and then a TextView, and accepts the root only when
 * both are found. The first one that is missing is reported by resource name in a
 * NullPointerException. Both inflate overloads end in bind.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class LayoutVideoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LayoutVideoItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutVideoItemBinding bind(@NonNull View view) {
        // The RecyclerView is checked first, so when both children are missing, the message names
        // this ID, not the TextView's.
        int i = 2131231832;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            // This lookup runs only after the RecyclerView was found; a separate local holds its
            // ID so that its own branch can report it.
            int textViewId = 2131232535;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, textViewId);
            if (textView != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                return new LayoutVideoItemBinding((LinearLayout) view);
            } else {
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(textViewId)));
            }
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
    }

    @NonNull
    public static LayoutVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutVideoItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching; with attachToParent true, viewGroup must be non-null for
        // addView.
        View inflate = layoutInflater.inflate(R.layout.layout_video_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
