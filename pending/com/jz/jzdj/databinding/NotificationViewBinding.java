/*
 * Wraps the RelativeLayout root of R.layout.notification_view in a ViewBinding. bind checks four
 * children in a fixed order: two ImageViews, then two TextViews. It wraps the root only when all
 * four are found, and otherwise reports the first one that is missing by resource name. Both
 * inflate overloads end in bind.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;

public final class NotificationViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public NotificationViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationViewBinding bind(@NonNull View view) {
        // The single local i is reassigned before each lookup, so when a check fails and control
        // falls out of the nested ifs, i still holds the failing ID. For example, if both images
        // are found but the first TextView is not, i was last set to 2131231765 and the message
        // names that resource.
        int i = 2131231761;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = 2131231764;
            ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (secondImageView != null) {
                i = 2131231765;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = 2131231766;
                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (secondTextView != null) {
                        // Reached only when all four lookups succeed; the root must be a
                        // RelativeLayout for the cast.
                        return new NotificationViewBinding((RelativeLayout) view);
                    }
                }
            }
        }
        // The one shared throw covers every failed check, relying on i being the ID of the last
        // lookup tried.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NotificationViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NotificationViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used for layout params only; addView below needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.notification_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
