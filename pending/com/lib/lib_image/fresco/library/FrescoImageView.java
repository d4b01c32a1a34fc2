/*
 * A SimpleDraweeView subclass with setters for rounding, circle overlay, corner radius, fade time
 * and scale type, most of which read or edit the view's current hierarchy through getHierarchy().
 * The rounding setters share one pattern: fetch the hierarchy's rounding object, or a new one when
 * it has none, change it, then pass it back through setRoundingParams so the hierarchy applies it.
 * setRoundingParam instead builds a whole new hierarchy around the view's own roundingParams
 * field. The listener, post-processor, tap-to-retry and auto-rotate fields are only stored and
 * returned here.
 */
package com.lib.lib_image.fresco.library;

import a6.f_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;

import model.CornersRadiiModel;

import q6.c_2;

import t6.g_2;
import t6.q;

import u6.b_2;

import w7.a_2;

public class FrescoImageView extends SimpleDraweeView {

    public c_2 controllerListener;
    public a_2 postProcessor;
    public boolean tapToRetryEnabled = false;
    public boolean autoRotateEnabled = false;
    /**
     * Every setRoundingParam call changes this object in place and does not replace it.
     */
    public RoundingParams roundingParams;


    /**
     * Each constructor creates roundingParams after the super call, so setRoundingParam never
     * finds it null.
     */
    public FrescoImageView(Context context) {
        super(context);
        roundingParams = new RoundingParams();
    }


    public int getDefaultResID() {
        return 0;
    }

    /**
     * The fresh object returned when the hierarchy has none is detached and has no effect until it
     * is passed to setRoundingParams.
     */
    public RoundingParams getRoundingParams() {
        RoundingParams param = ((u6.a_2) getHierarchy()).c;

        if (param == null) {
            return new RoundingParams();
        }
        return param;
    }

    /**
     * Turns on circle mode drawn with OVERLAY_COLOR and passes color to d, then reapplies the
     * object so the hierarchy picks up the change.
     */
    public void setCircle(int color) {
        RoundingParams param = getRoundingParams();
        param.b = true;
        param.a = RoundingParams.RoundingMethod.OVERLAY_COLOR;
        param.d(color);
        this.setRoundingParams(param);
    }

    /**
     * Edits the hierarchy's e object in place with no reapply step: k takes the time, and a j of 1
     * is reset to 0.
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
     * Same read, change and reapply pattern as setCircle, with c taking the radius.
     */
    public void setCornerRadius(float radius) {
        RoundingParams param = getRoundingParams();
        param.c(radius);
        this.setRoundingParams(param);
    }

    public void setActualImageScaleType(q.b_2 scaleType) {
        getHierarchy().l(scaleType);
    }

    public void setCornersRadiiModel(CornersRadiiModel cornersRadiiModel) {
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        getCornersRadiiModel();
        getHierarchy().n(roundingParams);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundingParams = new RoundingParams();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundingParams = new RoundingParams();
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

    /**
     * Treats radius as a border width, so a negative value fails the f_2.b check with the message
     * shown.
     */
    public void setRoundingParam(int radius) {
        float borderWidth = radius;
        f_2.b(borderWidth >= 0.0F, "the border width cannot be < 0");
        roundingParams.e = borderWidth;
        roundingParams.f = -65536;
        Resources res = this.getResources();
        b_2 build = new b_2(res);
        // The builder holds the same object as the field, so the c call on the next line still
        // reaches the hierarchy built below.
        build.p = this.roundingParams;
        this.roundingParams.c(borderWidth);
        build.b = 1000;

        // Replaces the view's hierarchy with the newly built one instead of editing the current
        // hierarchy as the other setters do.
        this.setHierarchy(build.a());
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

    public CornersRadiiModel getCornersRadiiModel() {
        return null;
    }

    public String getThumbnailPath() {
        return null;
    }
}
