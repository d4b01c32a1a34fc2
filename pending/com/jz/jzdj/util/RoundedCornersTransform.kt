/*
 * Crops a Glide bitmap to the aspect ratio of the requested output size, centred on the source,
 * and paints it into a pooled ARGB_8888 bitmap with rounded corners. Any corner whose flag is
 * false is painted square again. Two instances are equal, and write the same disk cache key, when
 * the radius and all four flags match, so Glide can reuse results made with the same settings. The
 * bitmap pool is taken from Glide at construction, so the context must be non-null.
 */
package com.jz.jzdj.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import e.c.a.Glide
import e.c.a.m.Transformation
import e.c.a.m.t.c0.BitmapPool
import e.c.a.m.t.Resource
import e.c.a.m.v.c.BitmapResource

import java.security.MessageDigest

/*** 圆角
 * @param context
 * @param radius 圆角的大小
 * @param leftTop 左-上角
 * @param rightTop 右-上角
 * @param leftBottom 左-下角
 * @param rightBottom 右-下角
 */
class RoundedCornersTransform(
    context: Context?,
    var radius: Float, //圆角的大小
    var leftTop: Boolean = true, //左-上角
    var rightTop: Boolean = true, //右-上角
    var leftBottom: Boolean = true, //左-下角
    var rightBottom: Boolean = true, //右-下角
) : Transformation<Bitmap> {

    /**
     * The `!!` throws at construction on a null context. The pool supplies the target bitmap and
     * later takes it back through the returned resource.
     */
    private val mBitmapPool: BitmapPool = Glide.get(context!!).bitmapPool

    private val id = RoundedCornersTransform::class.java.name
    private val idBytes = id.toByteArray()

    /**
     * Compares the radius and the four corner flags. hashCode uses only the class name, so equal
     * instances always share a hash.
     */
    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform &&
        other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop &&
        other.leftBottom == leftBottom && other.rightBottom == rightBottom

    override fun hashCode(): Int = id.hashCode()

    /**
     * The key is the class name bytes followed by text such as "8.0,true,true,false,false".
     * Transforms with different settings therefore get different disk cache entries.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(idBytes)
        messageDigest.update("$radius,$leftTop,$rightTop,$leftBottom,$rightBottom".toByteArray())
    }

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val bitmap = resource.get()
        var width: Int
        var height: Int
        // Wide output keeps the full source width and derives the height. Example: source
        // 1000x800, output 300x100 gives outRatio 0.333 and a 1000x333 crop. If the derived height
        // exceeded the source, the crop would instead use the full height and a width of height
        // times the output's width/height.
        if (outWidth > outHeight) {
            val outRatio = outHeight.toFloat() / outWidth.toFloat()
            width = bitmap.width
            height = (width * outRatio).toInt()
            if (height > bitmap.height) {
                height = bitmap.height
                width = (height * (outWidth.toFloat() / outHeight.toFloat())).toInt()
            }
        } else if (outWidth < outHeight) {
            // Tall output mirrors the wide case. Example: source 800x1000, output 100x300 gives a
            // 333x1000 crop. The crop falls back to full width when the derived width is too
            // large.
            val outRatio = outWidth.toFloat() / outHeight.toFloat()
            height = bitmap.height
            width = (height * outRatio).toInt()
            if (width > bitmap.width) {
                width = bitmap.width
                height = (width * (outHeight.toFloat() / outWidth.toFloat())).toInt()
            }
        } else {
            // Square output takes the largest square that fits, e.g. 1000x800 gives 800x800.
            width = minOf(bitmap.width, bitmap.height)
            height = width
        }
        // Converts the radius from output pixels to crop pixels. Example: radius 10 with output
        // height 100 and crop height 333 gives about 33.3.
        val radius = this.radius * (height.toFloat() / outHeight.toFloat())

        val target: Bitmap = mBitmapPool[width, height, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(target)

        val paint = Paint()
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Offsets that centre the crop. For a 1000x800 source and a 1000x333 crop, dx is 0 and dy
        // is 233, so the shader shifts up 233 to sample the middle band.
        val dx = (bitmap.width - width) / 2
        val dy = (bitmap.height - height) / 2
        if (dx != 0 || dy != 0) {
            val matrix = Matrix()
            matrix.setTranslate((-dx).toFloat(), (-dy).toFloat())
            shader.setLocalMatrix(matrix)
        }
        paint.shader = shader
        paint.isAntiAlias = true

        // The rounded rectangle covers the whole target, because the target is exactly the crop
        // size.
        val rectF = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawRoundRect(rectF, radius, radius, paint)

        // Each disabled corner is overdrawn with a radius-by-radius square using the same shader
        // paint. The shader samples the same source pixels, so the square simply fills in the
        // rounded cut.
        if (!leftTop) {//不使用-左-上角
            canvas.drawRect(0f, 0f, radius, radius, paint)
        }

        if (!rightTop) {//不使用-右-上角
            canvas.drawRect(canvas.width.toFloat() - radius, 0f, canvas.width.toFloat(), radius, paint)
        }

        if (!leftBottom) {//不使用-左-下角
            canvas.drawRect(0f, canvas.height.toFloat() - radius, radius, canvas.height.toFloat(), paint)
        }

        if (!rightBottom) {//不使用-右-下角
            canvas.drawRect(canvas.width.toFloat() - radius,
                canvas.height.toFloat() - radius,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                paint)
        }
        // Wrapping the target with the pool lets Glide return the bitmap to the pool when the
        // resource is released.
        return BitmapResource.obtain(target, mBitmapPool)!!
    }

}
