/*
 * Shows the launch screen and paints the tv_info text with a horizontal colour gradient. 100 ms
 * after creation it chooses the next step from the persisted isNotAgreePrivacy flag. While the
 * flag is true, PrivacyDialog is shown. Accepting stores false and calls toMain; declining
 * finishes the activity and kills the process. toMain calls App.instance.initSDK, opens
 * MainActivity2 and finishes this activity.
 */
package com.jz.jzdj.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Process
import android.widget.TextView
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseActivity
import com.jz.jzdj.view.dialog.BaseDialogFragment
import com.jz.jzdj.view.dialog.PrivacyDialog
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper
import unnamed.getSpValue
import unnamed.putSpValue

class SplashActivity : BaseActivity() {

    override fun layoutRes(): Int {
        return R.layout.activity_life_splash
    }

    override fun initImmersionBar() {
        ImmersionBar //沉浸式
            .with(this, false)
            .apply {
                navigationBarColor(R.color.transparent)
                this@SplashActivity.showStatusBar()
                init()
            }
    }

    private fun setTextViewStyles(playTextView: TextView) {
        // Create a gradient for the text color
        val textWidth: Float =
            playTextView.paint.textSize * playTextView.text.length // Approximate text width

        // Width is estimated as text size times character count. For example, a 40 px size and 5
        // characters give 200 px. The gradient runs from x 0 to that width, and CLAMP repeats the
        // end colour beyond it.
        val textShader = LinearGradient(
            0f,
            0f, textWidth, 0f,
            Color.parseColor("#FFFF68FF"),  // Start color
            Color.parseColor("#FFFED732"),  // End color
            Shader.TileMode.CLAMP
        )

        // A shader on the paint replaces the plain text colour when the text is drawn; invalidate
        // redraws the view with it.
        playTextView.paint.shader = textShader
        playTextView.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val textView = findViewById<TextView>(R.id.tv_info)
        // Call the function to set text view styles
        setTextViewStyles(textView)

        window.decorView.postDelayed(object : Runnable {
            override fun run() {
                // A missing key reads as true, so a fresh install always goes through the privacy
                // dialog.
                val isNotAgreePrivacy = getSpValue(
                    context = this@SplashActivity,
                    key = "isNotAgreePrivacy", default = true
                )
                if (isNotAgreePrivacy) {
                    //用户没同意隐私，隐私弹窗
                    showPrivacyDialog()
                } else { //用户已经同意隐私，进入主页
                    toMain()
                }
            }
        }, 100)
    }

    private fun showPrivacyDialog() {
        val args = Bundle()
        args.putBoolean("dialog_back", true) //返回键是否关闭弹窗
        args.putBoolean("dialog_cancelable_touch_out_side", false) //点击外部是否关闭弹窗
        // The cast allows null. In that case both the listener registration and show are skipped.
        val privacyDialog = BaseDialogFragment
            .newInstance(PrivacyDialog::class.java, args) as PrivacyDialog?
        privacyDialog?.setOnClickListener(object : PrivacyDialog.IOnClickInterface {
            override fun onClick(isOk: Boolean) {
                if (isOk) {
                    // The flag is written before toMain, so later launches skip the dialog and go
                    // straight to the main screen.
                    putSpValue(
                        context = this@SplashActivity, key = "isNotAgreePrivacy", value = false
                    )
                    toMain()
                } else {
                    finish() //用户不同意，直接退出
                    // Finishing alone would leave the process running; killing it ends the app as
                    // soon as the user declines.
                    Process.killProcess(Process.myPid())
                }
            }
        })

        privacyDialog?.let {
            it.show(
                supportFragmentManager,
                SplashActivity::class.simpleName
            )
        }
    }

    /**
     * 进入主页
     */
    private fun toMain() {
        //确认一次隐私才启动sdk
        App.instance.initSDK()

        //是否已进入介绍页
        if (getSpValue(context = this@SplashActivity, key = "IS_FIRST_ENTER", default = true) == true) {
            // Both branches open MainActivity2, so IS_FIRST_ENTER, which WelcomeActivity sets to
            // false, does not change the destination here.
            ActivityHelper.startActivity(MainActivity2::class.java)
        } else {
            ActivityHelper.startActivity(MainActivity2::class.java)
        }

        ActivityHelper.finish(SplashActivity::class.java)
    }

}
