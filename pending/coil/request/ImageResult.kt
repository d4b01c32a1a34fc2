package coil.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * The result of an image request.
 */
sealed class ImageResult {

    /** The [Drawable] to be used when rendering the result. */
    abstract val drawable: Drawable

    /** The [ImageRequest] that was executed. */
    abstract val request: ImageRequest

    /** A set of metadata describing this result. */
    data class Metadata(
        /** The cache key of the [drawable] in the memory cache, or null. */
        val memoryCacheKey: MemoryCache.Key?,

        /** Whether [drawable] was subsampled. */
        val isSampled: Boolean,

        /** The source that [drawable] was loaded from. */
        val dataSource: DataSource,

        /** Whether the placeholder memory cache key was present in the memory cache. */
        val isPlaceholderMemoryCacheKeyPresent: Boolean,
    )
}
