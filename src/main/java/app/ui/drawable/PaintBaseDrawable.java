/*
 * Base for drawables that paint with one shared Paint: filled, anti-aliased and gray by default.
 * Alpha and color filter are applied straight to that paint, and the drawable reports itself as
 * translucent.
 */
package app.ui.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class PaintBaseDrawable extends Drawable {
    public Paint paint;

    public PaintBaseDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public final void setColor(int color){
        // The color carries its own alpha, so calling this replaces any value set earlier through
        // setAlpha.
        paint.setColor(color);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
}
