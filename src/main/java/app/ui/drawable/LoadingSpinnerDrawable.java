/*
 * Draws a twelve-spoke loading spinner and turns it in 30-degree steps. start registers the
 * drawable on an endlessly repeating linear animator. Each update stores a snapped angle and
 * invalidates. draw rotates the canvas by that angle and paints the cached spoke path twelve times
 * with rising alpha.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public final class LoadingSpinnerDrawable extends PaintBaseDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;

    /**
     * The size the spoke path was last built for; 0 forces a build on the first draw.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    /**
     * Current rotation in degrees, always a multiple of 30.
     */
    public int angle = 0;
    public Path path = new Path();

    public LoadingSpinnerDrawable() {
        // The animator runs from 30 to 3600 in 10 seconds, which is one full turn per second, and
        // then restarts.
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10000);
        animator.setInterpolator(null);//linear
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        final Rect b = getBounds();
        int width = b.width();
        int height = b.height();
        // For a width of 220, r is 10, so the spoke spans x 160 to 220 and is 20 pixels thick. r
        // never falls below 1 pixel.
        float r = Math.max(1, width / 22f);

        // one spoke: a bar with round ends at the right edge, rebuilt on size change
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - r, height / 2f, r, Path.Direction.CW);
            path.addRect(width - 5 * r, height / 2f - r, width - r, height / 2f + r, Path.Direction.CW);
            path.addCircle(width - 5 * r, height / 2f, r, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(angle, width / 2f, height / 2f);
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < 12; ++i) {
            // Alpha rises by 17 per spoke from 85, capped at 255 and scaled by the drawable's alpha,
            // so successive spokes get more opaque.
            int alpha = Math.min(0xff, (i + 5) * 0xff / 15) * baseAlpha / 0xff;
            paint.setAlpha(alpha);
            // The canvas turns before each spoke, and 12 turns of 30 degrees make a full circle.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        // The base alpha is restored so setAlpha's value survives the loop.
        paint.setAlpha(baseAlpha);
        canvas.restore();
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // snap to whole 30 degree steps
        angle = (Integer) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    @Override
    public final void start() {
        // The guard avoids registering the update listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public final void stop() {
        if (animator.isRunning()) {
            // The listeners are removed before cancel, so start must add the update listener
            // again, which it does.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public final boolean isRunning() {
        return animator.isRunning();
    }
}
