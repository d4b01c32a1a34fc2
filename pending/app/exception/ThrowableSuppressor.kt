package app.exception

import android.os.Build
import platform.PlatformSupport

open class ThrowableSuppressor : PlatformSupport() {
    // Throwable.addSuppressed needs API 19; older or unknown-but-low levels use the base implementation.
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // A null level takes the Throwable.addSuppressed path, so only a known level below 19
        // falls back.
        if (SdkIntHolder.sdkVersion != null && SdkIntHolder.sdkVersion < Build.VERSION_CODES.KITKAT) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkIntHolder {
        // SDK level read reflectively; null when it cannot be read or is not positive.
        val sdkVersion = try {
            val buildClass = Class.forName("android.os.Build${'$'}VERSION")
            val sdkIntField = buildClass.getField("SDK_INT")
            // SDK_INT is static, so the receiver is null. A value that is not an Int becomes null.
            sdkIntField[null] as? Int
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
