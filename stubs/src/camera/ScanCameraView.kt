/*
 * Stand-in for the device camera with its code-scanning engine (a device is not rebuilt, and the tree holds no
 * engine): in place of the camera preview, a field where the user gives the code the camera would read, and a
 * button that hands it to [onCode], as the engine reports a decoded code.
 */
package camera

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.jz.jzdj.R

class ScanCameraView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onCode: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        val field = EditText(context).apply { id = R.id.scan_camera_code; hint = "扫描到的内容" }
        addView(field)
        addView(Button(context).apply {
            text = "识别"
            setOnClickListener { field.text.toString().takeIf { it.isNotEmpty() }?.let { onCode?.invoke(it) } }
        })
    }
}
