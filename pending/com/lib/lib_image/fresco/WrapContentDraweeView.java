/*
 * A SimpleDraweeView whose e(Uri) override builds each new controller with one shared listener
 * attached. That listener resets the view's aspect ratio from the width and height of the object
 * it is handed. Only loads that go through e(Uri) get the listener; a controller set any other way
 * gets no ratio updates from this class.
 */
package com.lib.lib_image.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import l6.d_2;

import q6.b_2;

import t7.e_2;

public class WrapContentDraweeView extends SimpleDraweeView {

    public WrapContentDraweeView(Context context) {
        super(context);
    }

    // Adapts the view's aspect ratio to the size of the loaded image
    public final b_2 aspectRatioListener = new b_2() {
        // Gets an id and an object that is cast to e_2; a null object leaves the ratio as it was.
        // The ratio is width over height in float arithmetic, so a 1200 by 800 image gives 1.5,
        // not 1.
        @Override
        public final void a(String id, @Nullable Object e) {
            e_2 imageInfo = (e_2) e;
            if (imageInfo != null) {
                WrapContentDraweeView.this.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
            }
        }

        // Same ratio step as a, so whichever of the two callbacks gets a non-null object sets the
        // ratio.
        @Override
        public final void d(String id, @Nullable Object e, @Nullable Animatable anim) {
            e_2 imageInfo = (e_2) e;
            if (imageInfo != null) {
                WrapContentDraweeView.this.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
            }
        }

    };

    @Override
    public final void e(Uri uri) {
        // Sets the listener on field e and clears field c before building, so each controller made
        // here carries the ratio listener.
        d_2 dvc = (d_2) getControllerBuilder();
        dvc.e = aspectRatioListener;
        dvc.c = null;
        final AbstractDraweeControllerBuilder controller = dvc.e(uri);
        // Hands the view's current controller to the builder before a() builds the replacement
        // that setController installs.
        controller.g = getController();

        setController(controller.a());
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
