/*
 * The zoomable counterpart of FrescoImageView, built on ZoomableDraweeView. It has the same
 * rounding, fade and scale-type setters acting on the current hierarchy, and the same stored
 * listener, post-processor, tap-to-retry and auto-rotate fields. Unlike FrescoImageView it keeps
 * no RoundingParams field of its own and has no setRoundingParam, so every rounding change goes
 * through the hierarchy's own rounding object.
 */
package com.lib.lib_image.fresco.library;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.lib.lib_image.fresco.library.zoomable.ZoomableDraweeView;

import q6.c_2;

import t6.g_2;
import t6.q;

import w7.a_2;

public class FrescoZoomImageView extends ZoomableDraweeView {
    public c_2 controllerListener;
    public a_2 postProcessor;
    public boolean tapToRetryEnabled = false;
    public boolean autoRotateEnabled = false;

    /**
     * Chains to the two-argument constructor with null attributes, which passes a defStyle of 0 on
     * to the third, so all three constructors end in the same super call.
     */
    public FrescoZoomImageView(Context context) {
        this(context, null);
    }

    public FrescoZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrescoZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public int getDefaultResID() {
        return 0;
    }


    /**
     * Returns the hierarchy's rounding object, or a new detached one when the hierarchy has none;
     * changes to that new object only take effect once it is passed to setRoundingParams.
     */
    public RoundingParams getRoundingParams() {
        RoundingParams param = ((u6.a_2) getHierarchy()).c;

        if (param == null) {
            return new RoundingParams();
        }
        return param;
    }

    /**
     * Turns on circle mode with OVERLAY_COLOR, passes color to d, then reapplies the object.
     */
    public void setCircle(int color) {
        RoundingParams param = getRoundingParams();
        param.b = true;
        param.a = RoundingParams.RoundingMethod.OVERLAY_COLOR;
        param.d(color);
        this.setRoundingParams(param);
    }

    /**
     * Edits the hierarchy's e object in place: k takes the time, and a j of 1 drops to 0.
     */
    public void setFadeTime(int time) {
        g_2 options = ((u6.a_2) getHierarchy()).e;
        int fadeNew = time;
        options.k = fadeNew;
        if (options.j == 1) {
            options.j = 0;
        }
    }

    /**
     * Reads the current rounding object, sets the radius through c, then reapplies it.
     */
    public void setCornerRadius(float radius) {
        RoundingParams param = getRoundingParams();
        param.c(radius);
        this.setRoundingParams(param);
    }

    public void setActualImageScaleType(q.b_2 scaleType) {
        getHierarchy().l(scaleType);
    }

    /**
     * Passes the object straight to the hierarchy with no other step.
     */
    public void setRoundingParams(RoundingParams roundingParams) {
        getHierarchy().n(roundingParams);
    }

    public void setControllerListener(c_2 controllerListener) {
        this.controllerListener = controllerListener;
    }

    public c_2 getControllerListener() {
        return controllerListener;
    }


    public boolean getTapToRetryEnabled() {
        return tapToRetryEnabled;
    }

    public void setTapToRetryEnabled(boolean tapToRetryEnabled) {
        this.tapToRetryEnabled = tapToRetryEnabled;
    }

    public boolean getAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public void setAutoRotateEnabled(boolean autoRotateEnabled) {
        this.autoRotateEnabled = autoRotateEnabled;
    }

    public v6.a_2 getDraweeController() {
        return getController();
    }


    public a_2 getPostProcessor() {
        return postProcessor;
    }

    public void setPostProcessor(a_2 postProcessor) {
        this.postProcessor = postProcessor;
    }

    public void setResize(Point resize) {
    }

    public void setAnim(boolean isAnim) {
    }



    public ImageRequest getImageRequest() {
        return null;
    }

    public ImageRequest getLowImageRequest() {
        return null;
    }

    public String getThumbnailUrl() {
        return null;
    }

    public String getLowThumbnailUrl() {
        return null;
    }
    public String getThumbnailPath() {
        return null;
    }
}
