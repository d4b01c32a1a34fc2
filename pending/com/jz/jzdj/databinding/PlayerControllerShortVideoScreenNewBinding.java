/*
 * Wraps the RelativeLayout root of R.layout.player_controller_short_video_screen_new in a
 * ViewBinding. bind checks four children in order: the full-screen play-click widget, the play
 * widget, a QSurfacePlayerView, and the seek widget. The root is wrapped only if all four are
 * found. Otherwise one NullPointerException names the first missing resource, taken from the
 * running ID in i. Both inflate overloads pass through bind.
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
import com.qiniu.qmedia.ui.QSurfacePlayerView;

public final class PlayerControllerShortVideoScreenNewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public PlayerControllerShortVideoScreenNewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayerControllerShortVideoScreenNewBinding bind(@NonNull View view) {
        // i is reassigned before every lookup so the shared throw below reports the failing ID.
        // For example, if the surface player view is missing, i was last set to 2131231804 and the
        // seek widget is never looked up.
        int i = 2131231791;
        PlayerFullScreenPlayClickWidget playerFullScreenPlayClickWidget = (PlayerFullScreenPlayClickWidget) ViewBindings.findChildViewById(view, i);
        if (playerFullScreenPlayClickWidget != null) {
            i = 2131231790;
            PlayerPlayWidget playerPlayWidget = (PlayerPlayWidget) ViewBindings.findChildViewById(view, i);
            if (playerPlayWidget != null) {
                i = 2131231804;
                // This check sits between the play and seek checks, so the seek widget is looked
                // up only after the surface view is found.
                QSurfacePlayerView qSurfacePlayerView = (QSurfacePlayerView) ViewBindings.findChildViewById(view, i);
                if (qSurfacePlayerView != null) {
                    i = 2131231856;
                    PlayerSeekWidget playerSeekWidget = (PlayerSeekWidget) ViewBindings.findChildViewById(view, i);
                    if (playerSeekWidget != null) {
                        // The root must be a RelativeLayout for this cast; found children are not
                        // stored.
                        return new PlayerControllerShortVideoScreenNewBinding((RelativeLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PlayerControllerShortVideoScreenNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PlayerControllerShortVideoScreenNewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params; attaching below needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.player_controller_short_video_screen_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
