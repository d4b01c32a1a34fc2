/*
 * Stand-in for UpdateAppUtils' downloader (com.teprinciple:updateapputilsx, not served here): fetches the apk
 * with OkHttp (the server setting's hosts go to the configured server) into a file, reporting progress and the
 * end on the main thread. isDownloading is true while a download runs.
 */
package update

import android.os.Handler
import android.os.Looper
import com.jz.jzdj.config.ServerSetting
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

object DownloadAppUtils {
    var isDownloading = false
        private set

    private val client by lazy { OkHttpClient.Builder().addInterceptor(ServerSetting.redirect).build() }
    private val main = Handler(Looper.getMainLooper())

    /** [progress] gets 0..100, or -1 when the size is unknown; [done] gets the file, or null on failure. */
    fun download(url: String, file: File, progress: (Int) -> Unit, done: (File?) -> Unit) {
        isDownloading = true
        val finish = { result: File? -> main.post { isDownloading = false; done(result) } }
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            finish(null)
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish(null)
            }

            override fun onResponse(call: Call, response: Response) {
                val saved = try {
                    response.use { save(it, file, progress) }
                } catch (e: IOException) {
                    null
                }
                finish(saved)
            }
        })
    }

    private fun save(response: Response, file: File, progress: (Int) -> Unit): File? {
        if (!response.isSuccessful) return null
        val body = response.body ?: return null
        val total = body.contentLength()
        val part = File(file.path + ".part")
        file.parentFile?.mkdirs()
        var read = 0L
        var shown = -2
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    read += n
                    val percent = if (total > 0) (read * 100 / total).toInt() else -1
                    if (percent != shown) {
                        shown = percent
                        main.post { progress(percent) }
                    }
                }
            }
        }
        file.delete()
        return if (part.renameTo(file)) file else null
    }
}
