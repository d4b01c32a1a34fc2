/*
 * Stand-in for ImagePicker's ImageGridActivity (com.lzy.widget:imagepicker, refused by the registry): lists the
 * pictures in the device's Pictures folder, one row each; the one the user taps goes back to the caller with
 * result code 1004 and "extra_result_items" (a list of one ImageItem).
 */
package com.lzy.imagepicker.ui

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lzy.imagepicker.bean.ImageItem

class ImageGridActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictures.listFiles { f -> f.isFile }.orEmpty().sortedBy { it.name }.forEach { file ->
            list.addView(TextView(this).apply {
                text = file.name
                minHeight = (48 * resources.displayMetrics.density).toInt()
                setOnClickListener {
                    val item = ImageItem().apply { name = file.name; path = file.path }
                    setResult(1004, Intent().putExtra("extra_result_items", arrayListOf(item)))
                    finish()
                }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }
}
