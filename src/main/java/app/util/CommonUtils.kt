/*
 * Static helpers, reached from Java through @JvmStatic and @JvmField: dialog text binding, log
 * borders, coroutine start and result wrapping, storage path lookup, error code and message
 * mapping, ROM checks via system properties, zip and file copying, AES decryption and a lazily
 * started shared thread. transformCoroutineResult and restoreStateAfterSuspension work as a pair:
 * the first wraps a Result in FailedState or CancellableState, and the second turns a FailedState
 * back into a failed Result. addToZip and addDirToZip recurse into a ZipOutputStream the caller
 * owns, while zipFiles and zipDirectory open and close their own. As a MapFactory, the class
 * itself hands out concurrent maps.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.JsonSyntaxException
import com.jz.jzdj.R
import com.jz.jzdj.app.widget.CustomToolBar
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.TimeoutCancellationException
import layout.DialogViews
import me.hgj.mvvmhelper.base.a
import app.compat.AppContextHolder
import app.compat.CloseHelper
import coroutine.CoroutineUtils
import dispatch.DispatchUtils
import helper.HelperImpl
import factory.MapFactory
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException
import state.CancellableState
import state.FailedState

/**
 * 公共工具类
 */
class CommonUtils : MapFactory {
    companion object {

        /**
         * Volatile, so the double-checked lock in getDefaultThread sees a thread fully assigned by
         * another thread. It stays null until the first getDefaultThread call.
         */
        @Volatile
        @JvmField
        var defaultThread: NamedThread? = null

        /**
         * Created once, when the companion initializes. It is a public var, so any caller can
         * replace it.
         */
        @JvmField
        var helperImpl = HelperImpl()

        @JvmStatic
        fun bindDialogText(
            materialDialog: MaterialDialog,
            textView: TextView,
            textRes: Int? = null,
            text: CharSequence? = null,
            fallback: Int = 0,
            typeface: Typeface?,
            textColor: Int? = null
        ) {
            // An explicit text takes priority. DialogViews.resolveText is asked, with textRes and
            // fallback, only when text is null. A null from both hides the view.
            val text = text ?: DialogViews.resolveText(materialDialog, textRes, fallback, 8)
            if (text != null) {
                // The parent is cast to View and shown as well, so textView must have a parent. A
                // parent hidden earlier becomes visible again.
                val parentView = textView.parent as View
                parentView.visibility = View.VISIBLE

                textView.visibility = View.VISIBLE
                textView.text = text
                // A null typeface leaves the view's current typeface in place instead of resetting
                // it.
                if (typeface != null) {
                    textView.typeface = typeface
                }
                // textColor may be null and is passed unchanged, together with the dialog's window
                // context.
                DialogViews.applyTextColor(textView, materialDialog.windowContext, textColor)
            } else {
                // Only the TextView is hidden here. Its parent keeps whatever visibility it
                // already had.
                textView.visibility = View.GONE
            }
        }

        /**
         * Writes one fixed debug line under the tag startAndEnd, choosing the first string when
         * isStart is true and the second otherwise. This lets a block of log output be bracketed
         * by a start call and an end call.
         */
        @JvmStatic
        fun logBorder(startAndEnd: String, isStart: Boolean) {
            if (isStart) {
                Log.d(
                    startAndEnd,
                    "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" +
                            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
                )
            } else {
                Log.d(
                    startAndEnd,
                    "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550" +
                            "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"
                )
            }
        }

        /**
         * Unwraps a value produced by transformCoroutineResult. A FailedState becomes
         * Result.failure with its cause. Anything else, including null or a CancellableState, is
         * cast to T without a runtime check and returned as success.
         */
        @JvmStatic
        fun <T> restoreStateAfterSuspension(result: Any?): Result<T> =
            if (result is FailedState) Result.failure(result.cause) else Result.success(result as T)

        /**
         * Resumes create with Unit through CoroutineUtils.intercept and
         * DispatchUtils.resumeCancellable. If that throws, the error reaches resumeWith and is
         * then thrown again, so the caller still sees it.
         */
        @JvmStatic
        fun runAndResume(
            create: Continuation<Unit>,
            resumeWith: Continuation<*>
        ) {
            try {
                DispatchUtils.resumeCancellable(CoroutineUtils.intercept(create), Result.success(Unit), null)
            } catch (e: Throwable) {
                // 启动失败时，通过 resumeWith 传递异常
                resumeWithThrowable(resumeWith, e)
            }
        }

        /**
         * 创建协程并以可取消方式启动，启动失败时通过 [stateContinuation] 传递异常。
         */
        @JvmStatic
        fun startCoroutine(
            receiver: (Any?, Continuation<Any?>) -> Any?,
            any: Any?,
            stateContinuation: Continuation<Any?>
        ) {
            // The coroutine built from receiver and any is intercepted and resumed with Unit.
            // stateContinuation is handed to createContentCoroutine and also receives any failure,
            // which then propagates out of this method.
            try {
                DispatchUtils.resumeCancellable(
                    CoroutineUtils.intercept(CoroutineUtils.createContentCoroutine(receiver, any, stateContinuation)),
                    Result.success(Unit),
                    null
                )
            } catch (e: Throwable) {
                // 处理协程创建异常，传递异常
                resumeWithThrowable(stateContinuation, e)
            }
        }

        /**
         * Maps a Result to a state value. A failure becomes FailedState(exception). A success
         * becomes the bare value, or a CancellableState pairing it with onCancellation when that
         * callback is given. For example, success(5) with no callback gives 5, while failure(e)
         * gives FailedState(e) whatever onCancellation is.
         */
        @JvmStatic
        fun <T> transformCoroutineResult(
            rawResult: Result<T>,
            onCancellation: ((Throwable) -> Unit)?
        ): Any? {
            val exception = rawResult.exceptionOrNull()
            return if (exception == null) {
                if (onCancellation != null) {
                    CancellableState(rawResult.getOrNull(), onCancellation)
                } else {
                    rawResult.getOrNull()
                }
            } else {
                FailedState(exception)
            }
        }

        /**
         * 按类型获取应用存储目录路径
         *
         * @param action 目录类型
         * @param caller 追加在目录后的路径
         * @return [String]，类型未知时为 null
         */
        @JvmStatic
        fun getStoragePath(action: String, caller: String?): String? {
            val builder = StringBuilder()
            // Throws NullPointerException before any lookup if the holder has no instance.
            Objects.requireNonNull(AppContextHolder.getInstance())
            val context = AppContextHolder.context
            // Each action string picks one directory, and an unknown action returns null at once.
            // The external directories can be null when external storage is unavailable.
            // sd_package takes the parent of the external files directory.
            val dir: File? = when (action) {
                "data_package" -> context.filesDir.parentFile
                "sd_package_file" -> context.getExternalFilesDir(null)
                "sd_package_cache" -> context.externalCacheDir
                "data_package_cache" -> context.cacheDir
                "sd_package" -> context.getExternalFilesDir(null)?.parentFile
                "data_package_file" -> context.filesDir
                else -> return null
            }
            if (dir == null) {
                return null
            }
            // caller is appended directly, with no separator, and a null caller appends the text
            // null. For example, data_package_file with /a.txt gives the filesDir path followed by
            // /a.txt.
            return builder.append(dir).append(caller).toString()
        }

        /**
         * 删除指定路径的文件（仅当路径为文件时），并提示结果。
         *
         * @param path 文件路径
         */
        @JvmStatic
        fun deleteFile(path: String?) {
            try {
                // A null path is replaced by an empty one. Anything is deleted or reported only
                // when the path names an existing regular file.
                val file = File(path ?: "")
                val isFile = file.isFile
                // Directories and missing paths are skipped without any message. Only a real file
                // produces a success or failure message.
                if (isFile) {
                    if (file.delete()) {
                        CoroutineUtils.showMessage("删除成功")
                    } else {
                        CoroutineUtils.showMessage("删除失败")
                    }
                }
            } catch (e: Throwable) {
                // Any throwable is shown as its message instead of propagating.
                CoroutineUtils.showMessage(e.message)
            }
        }

        /**
         * Because this method always throws, nothing after a call to it runs. runAndResume and
         * startCoroutine therefore also pass the failure on to their own callers.
         */
        @JvmStatic
        fun resumeWithThrowable(
            resumeWith: Continuation<*>,
            result: Throwable
        ) {
            resumeWith.resumeWith(Result.failure(result))
            // 恢复后重新抛出异常
            throw result
        }

        // 通用
        @JvmStatic
        fun getErrorCode2(throwable: Throwable): Int {
            // HttpStatusCodeException supplies statusCode and ParseException supplies errorCode.
            // Every other throwable gets the string -1.
            val code = when (throwable) {
                is HttpStatusCodeException -> {
                    throwable.statusCode
                }
                is ParseException -> {
                    throwable.errorCode
                }
                else -> {
                    "-1"
                }
            }
            var codeInt = -1
            try {
                // Whatever the branch gave is turned into text and parsed. A non-numeric code
                // leaves -1. For example, statusCode 404 gives 404, and errorCode abc gives -1.
                codeInt = code.toString().toInt()
            } catch (e: Exception) {
            }
            return codeInt
        }

        //通用
        @JvmStatic
        fun getErrorMessage(throwable: Throwable): String {
            // Branches are checked in order, so the first matching type wins. Unknown host, the
            // three timeout types and ConnectException each get a fixed network message.
            val string = when (throwable) {
                is UnknownHostException -> {
                    "当前无网络，请检查你的网络设置"
                }
                is SocketTimeoutException, is TimeoutException, is TimeoutCancellationException -> {
                    "连接超时,请稍后再试"
                }
                is ConnectException -> {
                    "网络不给力，请稍候重试！"
                }
                is HttpStatusCodeException -> {//请求失败异常
                    "Http状态码异常"
                }
                is JsonSyntaxException ->//json解析异常
                    "数据解析失败,请检查数据是否正确"
                is ParseException//http请求成功，但不满足自定义的请求成功条件
                -> {
                    // Shows the exception's own message, falling back to errorCode when the
                    // message is null.
                    throwable.message ?: throwable.errorCode
                }
                else -> {
                    "请求失败，请稍后再试"
                }
            }
            return string
        }

        @JvmStatic
        fun getSystemProperty(propName: String): String {
            return try {
                // Calls SystemProperties.get(name, default) through reflection with an empty
                // default, so an unset property and any reflection failure both give an empty
                // string. Because get is static, the receiver passed to invoke is ignored.
                val clazz = Class.forName("android.os.SystemProperties")
                clazz.getMethod("get", String::class.java, String::class.java)
                    .invoke(clazz, propName, "") as String
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun setupToolBar(
            toolbar: CustomToolBar,
            title: String,
            navClickLambds: ((View) -> Unit)
        ): CustomToolBar {
            // Sets the centered title and the back icon, and forwards each navigation click to
            // navClickLambds with the clicked View.
            toolbar.apply {
                setCenterTitle(title)
                baseToolBar.setNavigationIcon(R.drawable.ic_back)
                baseToolBar.setNavigationOnClickListener {
                    navClickLambds.invoke(it)
                }
                // This return exits setupToolBar from inside apply, because apply's lambda is
                // inline. It returns the same toolbar, which allows chaining.
                return this
            }
        }

        /**
         * 返回是否是华为emui系统
         */
        @JvmStatic
        fun isEmui(): Boolean {
            // True whenever the property has any non-empty value, regardless of version.
            return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
        }

        /**
         * 返回是否为emui3.x
         */
        @JvmStatic
        fun isEmui3(): Boolean {
            // The property is read only when isEmui is true. Otherwise the value is an empty
            // string and both checks below fail.
            val emui =
                if (isEmui()) getSystemProperty("ro.build.version.emui") else ""
            // Matches a value containing EmotionUI_3.0. Failing that, the second read accepts
            // exactly EmotionUI 3, or any value containing EmotionUI_3.1.
            if (emui.contains("EmotionUI_3.0")) {
                return true
            }
            val version =
                if (isEmui()) getSystemProperty("ro.build.version.emui") else ""
            return "EmotionUI 3" == version || version.contains("EmotionUI_3.1")
        }

        /**
         * 是否为魅族flyme
         */
        @JvmStatic
        fun isFlyme(): Boolean {
            // The display id is kept only when its lowercase form contains flyme. Otherwise it is
            // empty and the method returns false.
            val displayId =
                if (getSystemProperty("ro.build.display.id").lowercase().contains("flyme"))
                    getSystemProperty("ro.build.display.id") else ""
            if (displayId.isNotEmpty()) {
                try {
                    // The major version is one character at a fixed offset: index 9 when the id
                    // also contains os, otherwise index 6. For example, Flyme 6.1.0 has 6 at index
                    // 6, and Flyme OS 4.5 has 4 at index 9.
                    val version: Int = if (displayId.lowercase().contains("os")) {
                        Integer.parseInt(displayId.substring(9, 10))
                    } else {
                        Integer.parseInt(displayId.substring(6, 7))
                    }
                    // Version 4 and above count. A non-digit at that offset is caught as
                    // NumberFormatException and yields false.
                    if (version >= 4) {
                        return true
                    }
                } catch (e: NumberFormatException) {
                }

            }
            return false

        }

        /**
         * 是否为小米miui
         */
        @JvmStatic
        fun isMiui(): Boolean {
            // True whenever the property has any non-empty value.
            return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))
        }

        /**
         * 是否为小米miui6以上
         */
        @JvmStatic
        fun isMiuiV6(): Boolean {
            val miuiVerson =
                if (isMiui()) getSystemProperty("ro.miui.ui.version.name") else ""
            if (miuiVerson.isNotEmpty()) {
                try {
                    // Everything after the first character is parsed, so V6 gives 6 and V12 gives
                    // 12, and both return true. A non-numeric remainder is caught and returns
                    // false.
                    val version = Integer.parseInt(miuiVerson.substring(1))
                    if (version >= 6) {
                        return true
                    }
                } catch (e: NumberFormatException) {
                }

            }
            return false
        }

        @JvmStatic
        fun addToZip(
            source: File,
            out: ZipOutputStream,
            path: String
        ) {
            // Directories add no entry of their own. Instead, their name and a separator are
            // appended to path and passed to each child. For example, directory logs holding
            // a.txt, with an empty path, gives the entry logs/a.txt.
            var path = path
            if (source.isDirectory) {
                path = path + source.name + File.separator
                if (source.exists()) {
                    val files = source.listFiles()
                    // If listFiles returns null, the !! throws NullPointerException.
                    for (file in files!!) {
                        addToZip(file, out, path)
                    }
                }
            } else {
                // Prints the entry name to standard output before checking that the file exists.
                println("压缩：" + path + source.name)
                if (source.exists()) {
                    var fileInputStream: FileInputStream? = null
                    try {
                        fileInputStream = FileInputStream(source)
                        val bis = BufferedInputStream(fileInputStream)
                        try {
                            // The entry name is path plus the file name. The entry stays open
                            // until the next putNextEntry or the stream close.
                            val entry = ZipEntry(path + source.name)
                            out.putNextEntry(entry)
                            // Copies in 8192-byte chunks until read returns -1.
                            val buffer = ByteArray(8192)
                            var count: Int = bis.read(buffer, 0, 8192)
                            while (count != -1) {
                                out.write(buffer, 0, count)
                                count = bis.read(buffer, 0, 8192)
                            }
                        } finally {
                            CloseHelper.close(bis)
                        }
                    } catch (e: Exception) {
                        // Any exception, including an I/O error, is wrapped in RuntimeException,
                        // so callers see an unchecked error.
                        throw RuntimeException(e)
                    } finally {
                        CloseHelper.close(fileInputStream)
                    }
                }
            }
        }

        @JvmStatic
        fun isMediaUri(uri: Uri?): Boolean {
            // Both the scheme and the authority must match. A null uri yields null for both, and
            // Kotlin's nullable equals returns false for them, so the result is false.
            return uri?.scheme.equals(ContentResolver.SCHEME_CONTENT) &&
                    uri?.authority.equals("media")
        }

        @JvmStatic
        @Throws(IOException::class)
        fun addDirToZip(
            zos: ZipOutputStream,
            file: File,
            currentPath: String
        ) {
            // Unlike addToZip, this writes its own entry ending in / for each directory below the
            // root. The root, called with an empty path, gets no entry.
            if (file.isDirectory) { // 如果是文件夹，递归添加到ZIP
                val children = file.listFiles()
                if (currentPath.isNotEmpty()) {
                    zos.putNextEntry(ZipEntry("$currentPath/"))
                }
                // Child paths are joined with / only when currentPath is non-empty, so children of
                // the root are named by file name alone. For example, root/sub/x.txt becomes the
                // entries sub/ and sub/x.txt.
                for (child in children!!) {
                    var newPath = ""
                    if (currentPath.isNotEmpty()) {
                        newPath = "$currentPath/"
                    }
                    newPath += child.name
                    addDirToZip(zos, child, newPath)
                }
            } else {
                // 创建ZIP条目，并写入文件内容
                val zipEntry = ZipEntry(currentPath)
                zos.putNextEntry(zipEntry)
                var fis: FileInputStream? = null
                try {
                    fis = FileInputStream(file)
                    println(currentPath)
                    // Copies one byte per read and write call until read returns -1.
                    var len: Int = fis.read()
                    while (len != -1) {
                        zos.write(len)
                        len = fis.read()
                    }
                } finally {
                    CloseHelper.close(fis)
                }
            }
        }

        @JvmStatic
        fun getCloudMessageDir(context: Context): File {
            // Prefers a cloudMessage folder in external app storage. When external storage is
            // unavailable, it falls back to the same name under the internal filesDir.
            var dir = context.getExternalFilesDir("cloudMessage")
            if (dir == null) {
                dir = File(context.filesDir, "cloudMessage")
            }
            // mkdir creates only the last path level.
            if (!dir.exists()) {
                dir.mkdir()
            }
            return dir
        }

        @JvmStatic
        @Throws(IOException::class)
        fun zipDirectory(dirPath: String, zipFilePath: String) {
            val dir = File(dirPath)
            var zos: ZipOutputStream? = null
            try {
                // Opening the output creates or truncates the target file. The empty root path
                // makes entry names relative to dirPath, and the stream is closed even when the
                // walk throws.
                zos = ZipOutputStream(FileOutputStream(zipFilePath))
                addDirToZip(zos, dir, "")
            } finally {
                CloseHelper.close(zos)
            }
        }

        @JvmStatic
        fun decryptAes(content: ByteArray, key: String?): String {
            var plainText = ""
            try {
                // content is Base64 text given as bytes. A decoding error ends in the outer catch
                // and returns an empty string.
                val b64_content = Base64.decode(content, Base64.DEFAULT)
                // A null or empty key returns an empty string without decrypting anything.
                if (TextUtils.isEmpty(key)) {
                    plainText = ""
                } else {
                    try {
                        // The key string's bytes are used directly, so their length must be a
                        // valid AES key size. ECB mode with no padding also needs input whose
                        // length is a multiple of 16 bytes. Otherwise an exception returns an
                        // empty string.
                        val secretKeySpec = SecretKeySpec(key!!.toByteArray(), "AES")
                        val cipher = Cipher.getInstance("AES/ECB/NoPadding")
                        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
                        val text = cipher.doFinal(b64_content)
                        // The decrypted bytes are turned into text with the platform default
                        // charset.
                        plainText = String(text)
                    } catch (e: Exception) {
                        return plainText
                    }

                    try {
                        // The text is cut at the first $, dropping it and everything after it.
                        // Text without a $ is kept whole. For example, abc$ followed by filler
                        // bytes gives abc.
                        val index = plainText.indexOf("$")
                        if (index != -1) {
                            plainText = plainText.substring(0, index)
                        }
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
                return plainText
            }
            return plainText
        }

        @JvmStatic
        fun joinStrings(strings: Array<String>): String {
            // Concatenates the strings in order, with no separator. 400 is only the initial
            // capacity, and the builder grows past it. An empty array gives an empty string.
            val text = StringBuilder(400)
            for (seg in strings) {
                text.append(seg)
            }
            return text.toString()
        }

        @JvmStatic
        fun zipFiles(targetName: String, vararg files: String) {
            val zipFile = File(targetName)
            var fos: FileOutputStream? = null
            var cos: CheckedOutputStream? = null
            var zipos: ZipOutputStream? = null
            try {
                fos = FileOutputStream(zipFile)
                // The zip stream writes through a CheckedOutputStream, which computes a CRC32 over
                // every byte written to the file.
                cos = CheckedOutputStream(fos, CRC32())
                zipos = ZipOutputStream(cos)
                for (targetFileName in files) {
                    val file = File(targetFileName)
                    // A missing input stops the whole run with a RuntimeException. Entries already
                    // written remain in the partial file, which the finally block closes.
                    if (!file.exists()) {
                        throw RuntimeException("${targetFileName}不存在！")
                    }
                    // Each input gets an empty base path, so a file becomes a top-level entry and
                    // a directory becomes the top folder under its own name.
                    addToZip(file, zipos, "")
                }
            } catch (e: Exception) {
                throw RuntimeException(e)
            } finally {
                // Streams are closed outermost first, so the zip stream writes its central
                // directory before the inner streams close.
                CloseHelper.close(zipos)
                CloseHelper.close(cos)
                CloseHelper.close(fos)
            }
        }

        @JvmStatic
        fun saveStream(inputStream: InputStream, folderPath: String, fileName: String): Boolean {
            var fos: FileOutputStream? = null
            try {
                val folder = File(folderPath)
                if (!folder.exists()) {
                    // If the folder is missing and cannot be created, the input stream is closed
                    // and false is returned before any output file is opened.
                    if (!folder.mkdirs()) {
                        try {
                            inputStream.close()
                            // 关闭io流
                        } catch (e: Exception) {
                        }

                        return false
                    }
                }

                val outputFile = File(folder, fileName)
                // Any existing file with this name is overwritten.
                fos = FileOutputStream(outputFile)
                val `is` = inputStream
                val buffer = ByteArray(1024)
                var len = -1
                // Copies 1024 bytes at a time. The also block sets len inside the condition, so
                // each write uses the count just read.
                while (((`is`.read(buffer)).also { len = it }) != -1) {
                    fos.write(buffer, 0, len)
                }

                fos.flush()
                fos.close()
                // Every path closes inputStream, whether it succeeds or fails, so the caller's
                // stream is always closed by this method.
                `is`.close()
                return true

            } catch (e: Exception) {
                // The exception is logged under tag s2, both streams are closed with errors
                // ignored, and false is returned.
                val tAG = "s2"
                Log.d(tAG, "save inputstream error: $e")
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: Exception) {
                    }
                }
                try {
                    val `is` = inputStream
                    `is`.close()
                    // 关闭io流
                } catch (e: Exception) {
                }
                return false
            } catch (e: Throwable) {
                // Throwables that are not Exceptions still close both streams, and are then
                // rethrown.
                if (fos != null) {
                    try {
                        fos.close()
                    } catch (e: Exception) {
                    }
                }
                try {
                    inputStream.close()
                } catch (e: Exception) {
                }
                throw e
            }

        }

        @JvmStatic
        fun deleteDirectory(path: String): Boolean {
            val directory = File(path)
            var result = true
            // A missing path, or a path that is a plain file, returns true without deleting
            // anything.
            if (directory.exists() && directory.isDirectory) {
                val files = directory.listFiles()!!
                for (file in files) {
                    // Files are deleted and subdirectories are recursed into. Once result is
                    // false, && skips the remaining deletes, so later entries are left in place.
                    result = if (file.isDirectory) {
                        result && deleteDirectory(file.absolutePath)
                    } else {
                        result && file.delete()
                    }
                }
                // The directory itself is removed only when everything inside it was. A failure at
                // any level returns false.
                if (!result || !directory.delete()) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun saveFileToDir(filepath: String?, folderPath: String?, fileName: String?): Boolean {
            // Any null or empty argument returns false before the file system is touched.
            if (TextUtils.isEmpty(filepath) || TextUtils.isEmpty(folderPath) || TextUtils.isEmpty(
                    fileName
                )
            ) {
                return false
            }
            var `is`: InputStream? = null
            try {
                val file = File(filepath)
                `is` = FileInputStream(file)
                // saveStream closes the stream itself, so the close below repeats that, and its
                // errors are ignored.
                val result = saveStream(`is`, folderPath!!, fileName!!)
                try {
                    `is`.close()
                } catch (e: Exception) {
                }
                return result
            } catch (e: Exception) {
                // A missing source file arrives here as FileNotFoundException and returns false.
                e.printStackTrace()
                if (`is` != null) {
                    try {
                        `is`.close()
                    } catch (e: Exception) {
                    }
                }
                return false
            } catch (e: Throwable) {
                if (`is` != null) {
                    try {
                        `is`.close()
                    } catch (e: Exception) {
                    }
                }
                throw e
            }

        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            val resources = a().resources
            val metrics = resources.displayMetrics
            // Multiplies dp by the display density and truncates toward zero. For example, 10 dp
            // at density 2.75 is 27.5, which returns 27.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), metrics
            ).toInt()
        }

        /**
         * 默认线程
         * @return [NamedThread]
         */
        @JvmStatic
        fun getDefaultThread(): NamedThread {
            // Double-checked locking. The outer check skips the lock once the thread exists. The
            // inner check, under the lock, keeps two racing callers from creating two threads.
            if (defaultThread == null) {
                synchronized(CommonUtils::class.java) {
                    if (defaultThread == null) {
                        val thread = NamedThread("default_npth_thread")
                        // The thread is started before it is stored in defaultThread, so callers
                        // never receive this thread before it is running.
                        thread.thread.start()
                        defaultThread = thread
                    }
                }
            }
            return defaultThread!!
        }

    }

    /**
     * Each call returns a new, empty ConcurrentHashMap, which rejects null keys and values.
     */
    override fun create(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
