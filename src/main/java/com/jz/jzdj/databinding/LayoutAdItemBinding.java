/*
 * Uses plain view binding, not data binding, for a layout with a RelativeLayout root. inflate
 * builds the view tree from a fixed layout ID, and bind checks that one required child container
 * exists before wrapping the root. The class keeps only the root, and a missing child makes bind
 * throw instead of returning a binding.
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

public final class LayoutAdItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public LayoutAdItemBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and adds the view afterwards, so root is the inflated
        // layout itself rather than the parent, which the inflater returns when it attaches.
        View root = inflater.inflate(2131427580, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAdItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, while a
        // successful one returns from inside the block.
        missingId: {
            id = 2131231092;
            // the layout must contain this child container
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new LayoutAdItemBinding((RelativeLayout) rootView);
        }
        // Converts the numeric ID to its resource name, so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
