/*
 * An immutable snapshot of image-loading settings, copied from a mutable Builder whose public
 * fields callers fill in after building it with a context.
 */
package com.lib.lib_image;

import android.content.Context;
import android.view.View;

public final class ImageLoaderOptions {
    public final Context context;
    public final String url;
    public final View view;
    public final int placeholderResId;
    public final int errorResId;
    public final int requestWidth;
    public final XScaleType scaleType;
    public final int rotation;
    public final float[] cornerRadii;
    public final Placeholder placeholder;

    /**
     * placeholderResId, errorResId and requestWidth are always -1 here, whatever the builder
     * holds, and retryCount is not copied.
     */
    public ImageLoaderOptions(Builder builder) {
        DiskCacheStrategy strategy = DiskCacheStrategy.DEFAULT;
        context = builder.context;
        url = builder.url;
        view = builder.view;
        placeholderResId = -1;
        errorResId = -1;
        requestWidth = -1;
        scaleType = builder.scaleType;
        rotation = builder.rotation;
        // Copies the array reference, so later writes to the builder's cornerRadii also show up in
        // these options.
        cornerRadii = builder.cornerRadii;
        placeholder = builder.placeholder;
    }

    public enum XScaleType {
        FIT_CENTER, FIT_XY, FIT_START, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE;
    }

    public enum DiskCacheStrategy {
        All, NONE, SOURCE, RESULT, DEFAULT
    }

    public static final class Placeholder {
        public int resId;

        public Placeholder(int resId) {
            this.resId = resId;
        }
    }

    public static final class Builder {
        public Context context;
        public String url;
        public View view;

        public int retryCount = 15;
        public XScaleType scaleType;
        public Placeholder placeholder;
        /**
         * Four entries, all starting at 0; the array itself can't be replaced but its entries can
         * be changed.
         */
        public final float cornerRadii[] = {0f, 0f, 0f, 0f};
        /**
         * Defaults to -1 and is copied as it stands into the options.
         */
        public int rotation = -1;

        public Builder(Context context) {
            DiskCacheStrategy strategy = DiskCacheStrategy.DEFAULT;
            this.context = context;
        }
    }

    public Context getContext() {
        return context;
    }
}
