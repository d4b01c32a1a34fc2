/*
 * Displays a CODE_128 bar code for content read from the fragment's bundle under "barCodeContent",
 * with the text shown alongside and the content block rotated. Tapping the outer layout dismisses
 * the dialog. onCreate reads the content, and initView finds the image view before drawing the
 * code into it.
 */
package com.jz.jzdj.view.dialog

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.jz.jzdj.R
import com.jz.jzdj.util.getScreenWidthPx

class PayBarCodeDialog : BaseDialogFragment() {
    private var diaPayImageView: ImageView? = null

    /**
     * Becomes null when the bundle lacks the key; then the label is blank and no bar code is
     * drawn.
     */
    private var barCodeContent: String? = ""


    override fun getLayoutResId(): Int {
        return R.layout.dialog_pay_bar_code
    }

    override fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.dialog_pay_bar_ll).setOnClickListener {
            dismiss()
        }
        diaPayImageView = view.findViewById<View>(R.id.dialog_pay_bar_img) as ImageView
        view.findViewById<TextView>(R.id.dialog_pay_bar_tv).text = barCodeContent
        //dialog_pay_bar_content_ll 顺时针旋转 90 度
        view.findViewById<LinearLayout>(R.id.dialog_pay_bar_content_ll).rotation = 90f
        barCodeContent?.let { generaBarCode(it) }
    }

    override fun setSubView() {
    }

    override fun onCancel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if bundle is null, so it must be set before onCreate.
        barCodeContent = bundle!!.getString("barCodeContent")
    }

    override fun onStart() {
        super.onStart()
        //居中
        dialog?.window?.setGravity(Gravity.CENTER)
        val lp = dialog?.window?.attributes
        lp?.height?.let { height ->
            dialog?.window?.setLayout(getScreenWidthPx(), height)//  宽度
        }

        lp?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            this.height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.CENTER_HORIZONTAL
        }
        dialog?.window?.attributes = lp
    }


    fun generaBarCode(content: String) {
        val matrix = MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, 600, 160)
        // Fills row by row: index i maps to column i % width and row i / width, so with width 600,
        // index 1201 is pixel (1, 2). Set modules become black, the rest white.
        val pixels = IntArray(matrix.width * matrix.height) { if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE }
        diaPayImageView?.setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }
}
