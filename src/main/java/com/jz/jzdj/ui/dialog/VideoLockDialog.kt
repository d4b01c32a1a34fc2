/*
 * Shows a centred dialog that offers to unlock the next episode of a theater by watching an ad.
 * The dialog never unlocks anything itself: every unlock choice goes to the caller's click
 * listener. onCreate fills the title and tip from the theater and shows or hides the ad section
 * from a stored flag. For users with auto-play on, it also starts a five-second countdown whose
 * end fires the same listener. A tap on either layout cancels the countdown first, and dismiss
 * cancels it as well.
 */
package com.jz.jzdj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.UserBean
import com.lib.dsbridge.R
import dialoglisteners.CloseClickListener
import prefs.SpStore
import viewext.click

/**
 * clickListener receives either adLayout or unlockLayout as its view, so the caller tells the two
 * choices apart by which view arrives.
 */
class VideoLockDialog constructor(
    mContext: Context,
    private var theater: TheaterDetailBean?,
    private var user: UserBean?,
    private var clickListener: View.OnClickListener?
) : Dialog(mContext, R.style.dialog) {

    private var titleText: TextView? = null
    private var adTipText: TextView? = null
    private var countdownText: TextView? = null
    private var adLayout: RelativeLayout? = null
    private var adCloseImage: ImageView? = null
    private var unlockLayout: LinearLayout? = null
    private var countDownTimer: CountDownTimer? = null

    override fun dismiss() {
        // Cancelling before super.dismiss keeps a running countdown from reaching onFinish and
        // firing the listener after the dialog has closed.
        countDownTimer?.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置内容
        setContentView(R.layout.dialog_video_ad)
        // 设置窗口位置和宽度
        val window = window
        window!!.setGravity(Gravity.CENTER)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps can't close the dialog, so it closes through the close
        // icon's listener or through the caller.
        setCancelable(false)

        titleText = findViewById(R.id.tv_title)
        adTipText = findViewById(R.id.tv_ad_tip_text)
        unlockLayout = findViewById(R.id.unlock_layout)
        adLayout = findViewById(R.id.ad_layout)
        adCloseImage = findViewById(R.id.iv_close_ad)
        countdownText = findViewById(R.id.tv_countdown)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(CloseClickListener(this))
        // The stored value must be a Boolean for this cast to succeed; with nothing stored, the
        // default false hides both the ad layout and its close image.
        val isShowNotAd = SpStore.getData("is_show_not_ad", false) as Boolean
        if (isShowNotAd) {
            adLayout?.visibility = View.VISIBLE
            adCloseImage?.visibility = View.VISIBLE
        } else {
            adLayout?.visibility = View.GONE
            adCloseImage?.visibility = View.GONE
        }
        adLayout?.click {
            // Stops the auto-play countdown so it can't also deliver an unlock click after the
            // user picked the ad option.
            countDownTimer?.cancel()
            clickListener?.onClick(adLayout)
        }

        // Names the episode after the unlocked count: getUnlock() of 3 gives episode 4, and a
        // missing theater or count falls back to 0, giving episode 1.
        titleText?.text = theater?.title + " · 第" + ((theater?.getUnlock() ?: 0) + 1) + "集"
        adTipText?.text = "看广告可免费解锁【${theater?.ad_unlock_number}集】剧情"

        if (user?.is_auto_play_ad == true) {
            // Counts five seconds in one-second ticks; integer division truncates, so 3999 ms left
            // shows 3.
            countDownTimer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    countdownText?.text = "观看解锁 " + millisUntilFinished / 1000
                }

                override fun onFinish() {
                    // Passes unlockLayout, so an expired countdown looks to the caller exactly
                    // like a tap on the unlock layout.
                    clickListener?.onClick(unlockLayout)
                }
            }.start()
        }

        unlockLayout?.click {
            countDownTimer?.cancel()
            clickListener?.onClick(it)
        }

    }

}
