/*
 * Stand-in for Luban (top.zibin:Luban, refused by the registry): image compression before upload. Pictures up to
 * 100 KB stay as they are; larger ones are decoded at half size and saved as JPEG (quality 60) in the target dir.
 */
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class Luban private constructor(private val context: Context) {
    private var targetDir: String? = null
    private val paths = ArrayList<String>()

    fun setTargetDir(dir: String) = apply { targetDir = dir }

    fun load(path: String) = apply { paths.add(path) }

    fun get(): List<File> = paths.map { compress(File(it)) }

    private fun compress(file: File): File {
        if (file.length() <= 100 * 1024) return file
        val bitmap = BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = 2 }) ?: return file
        val out = File(targetDir ?: context.cacheDir.path, "${System.currentTimeMillis()}_${file.nameWithoutExtension}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 60, it) }
        return out
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = Luban(context)
    }
}
