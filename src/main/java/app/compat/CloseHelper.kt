/*
 * Closes a Closeable, accepting null and swallowing any Exception the close throws.
 */
package app.compat

import java.io.Closeable

object CloseHelper {
    /** Closes quietly. */
    @JvmStatic
    fun close(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
