/*
 * Sets up the code-scanning screen and hands a decoded code back to whoever opened it. onCreate
 * reads the display size and builds a centred square crop rectangle from a dp size. It then wires
 * the back button and the album-picker button, and finally returns each code the ScanCameraView
 * reports as a RESULT_OK extra before closing.
 */
package com.jz.jzdj.ui.scancode

import android.content.Intent
import camera.ScanCameraView
import android.graphics.Rect
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

class ScanCodeActivity : BaseActivity() {

    companion object {
        /**
         * Request code passed to startActivityForResult for the album picker, so the picked
         * image's result can be told apart in onActivityResult.
         */
        const val REQUEST_CODE_PHOTO = 0x1113
        /**
         * Intent extra key under which the decoded code is returned to the calling screen.
         */
        const val SCAN_RESULT = "scanResult"
    }

    //屏幕宽
    var mScreenWidth = 0

    //屏幕高
    var mScreenHeight = 0

    //裁剪后扫描框的宽度
    val SCAN_FRAME_SIZE = 240  //扫描框大小

    val img = intArrayOf(
        R.drawable.flash_open,
        R.drawable.flash_close
    )
    override fun layoutRes() = R.layout.activity_scan_code


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //获取手机屏幕信息
        val density = getResources().getDisplayMetrics().density
        mScreenWidth = getResources().getDisplayMetrics().widthPixels
        mScreenHeight = getResources().getDisplayMetrics().heightPixels
        // Converts the dp size to pixels, truncating toward zero: 240 dp at density 3.0 gives 720
        // px.
        val scanFrameSize = (SCAN_FRAME_SIZE * density).toInt() //扫描框大小

        //自定义裁剪框，可根据不同的屏幕大小，定制裁剪框大小
        val newCrop = Rect().apply {
            // Centres the square on the screen using integer division: width 1080 and size 720
            // give left 180 and right 900. An odd size such as 721 gives a 720 px wide box,
            // because both halves round down to 360.
            left = mScreenWidth / 2 - scanFrameSize / 2
            right = mScreenWidth / 2 + scanFrameSize / 2
            top = mScreenHeight / 2 - scanFrameSize / 2
            bottom = mScreenHeight / 2 + scanFrameSize / 2
        }

        // The views looked up below are only found if super.onCreate has already attached the
        // layout, because this method never sets a content view itself.
        setBackOperation()

        setPictureScanOperation()

        setFlashOperation()

        // A decoded code goes back to the screen that opened the scanner.
        findViewById<ScanCameraView>(R.id.scan_camera).onCode = { code ->
            setResult(RESULT_OK, Intent().putExtra(SCAN_RESULT, code))
            finish()
        }
    }

    /**
     * init() comes last because the titleBar and dark-font settings before it only take effect
     * when it runs.
     */
    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<RelativeLayout>(R.id.title_scan))
        immersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    //打开相册
    private fun setPictureScanOperation() {
        // The safe call means a layout without img_btn gets no listener instead of crashing.
        findViewById<ImageView>(R.id.img_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(intent, REQUEST_CODE_PHOTO)
            }

        })
    }

    //开灯，关灯
    private fun setFlashOperation() {

    }

    private fun setBackOperation() {
        // Finishing without setResult leaves the result at RESULT_CANCELED, so the caller receives
        // no scan code.
        findViewById<ImageView>(R.id.back_img)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
