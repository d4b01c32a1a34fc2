/*
 * Wraps the RelativeLayout root of R.layout.player_controller_short_video_screen in a ViewBinding.
 * bind requires three custom player widgets and checks them in order: the full-screen play-click
 * widget, then the play widget, then the seek widget. Only when all three are found is the root
 * wrapped. Otherwise one NullPointerException names the first missing resource. Both inflate
 * overloads end in bind.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;
import com.jz.jzdj.qiniu.widget.PlayerFullScreenPlayClickWidget;
import com.jz.jzdj.qiniu.widget.PlayerPlayWidget;
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget;

public final class PlayerControllerShortVideoScreenBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public PlayerControllerShortVideoScreenBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerControllerShortVideoScreenBinding bind(@NonNull View view) {
        // i moves to each next ID just before its lookup, so a failed check leaves i at the ID
        // that was not found; if the play widget is missing, i holds 2131231790 when the exception
        // is built.
        int i = 2131231791;
        // The cast also needs the found view to be of this widget type, or a ClassCastException is
        // thrown instead of the missing-view error.
        PlayerFullScreenPlayClickWidget playerFullScreenPlayClickWidget = (PlayerFullScreenPlayClickWidget) ViewBindings.findChildViewById(view, i);
        if (playerFullScreenPlayClickWidget != null) {
            i = 2131231790;
            PlayerPlayWidget playerPlayWidget = (PlayerPlayWidget) ViewBindings.findChildViewById(view, i);
            if (playerPlayWidget != null) {
                i = 2131231856;
                PlayerSeekWidget playerSeekWidget = (PlayerSeekWidget) ViewBindings.findChildViewById(view, i);
                if (playerSeekWidget != null) {
                    // The children are only checked; the binding keeps the RelativeLayout root
                    // alone.
                    return new PlayerControllerShortVideoScreenBinding((RelativeLayout) view);
                }
            }
        }
        // Every failed check falls through to this throw, and the message comes from the current
        // value of i.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlayerControllerShortVideoScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PlayerControllerShortVideoScreenBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached; attachToParent true needs a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(R.layout.player_controller_short_video_screen, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
