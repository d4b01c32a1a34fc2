/*
 * Shows a full-screen, bottom-anchored dialog that offers to unlock the next episode either with
 * coins or by watching an ad. Back presses and outside taps can't cancel it. onCreate reads the
 * stored user for the balance, the theater for the title and coin price, and a stored flag for the
 * auto-unlock checkbox. The coin option goes to a LookMoneyClickListener built with this dialog,
 * while the ad option is forwarded to the caller's listener. The close icon only dismisses.
 */
package com.jz.jzdj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import clicklisteners.LookMoneyClickListener
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.data.response.UserBean
import com.lib.dsbridge.R
import dialoglisteners.AutoLockCheckListener
import storage.KvStore
import prefs.SpStore
import viewext.click

class VideoLookMoneyDialog constructor(
    mContext: Context,
    var theater: TheaterDetailBean?,
    var clickListener: View.OnClickListener?
) : Dialog(mContext, R.style.dialog) {

    private var balanceText: TextView? = null
    private var titleText: TextView? = null
    private var coinText: TextView? = null
    private var watchAdLayout: LinearLayout? = null
    private var unlockLayout: LinearLayout? = null
    private var autoLockBox: CheckBox? = null

    companion object{
        const val coinCount = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置内容
        setContentView(R.layout.dialog_video_lookmoney)
        // 设置窗口大小和位置

        val window = window
        window?.apply {
            val params = attributes
            // Both dimensions are MATCH_PARENT, so the window covers the screen and the layout
            // itself decides where the visible panel sits.
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            params?.gravity = Gravity.BOTTOM
            attributes = params
        }

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        titleText = findViewById(R.id.tv_title)
        balanceText = findViewById(R.id.tv_balance_text)
        watchAdLayout = findViewById(R.id.unlock_layout)
        coinText = findViewById(R.id.kb_text)
        val countdownText = findViewById<TextView>(R.id.tv_countdown)
        unlockLayout = findViewById(R.id.look_money_layout)
        autoLockBox = findViewById(R.id.cb_auto_unlock)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener{dismiss()}

        // With no token store or no stored user, user stays null and the balance reads 0 coins.
        val user = KvStore.tokenStore?.decodeParcelable("user_token",UserBean::class.java)
        balanceText?.text = "当前账户余额【${user?.totalMoney?:0}看币】"

        // The checked state is restored before the change listener is attached, so setting it here
        // doesn't trigger AutoLockCheckListener.
        autoLockBox?.isChecked = SpStore.getData("is_auto_lock", false) as Boolean
        autoLockBox?.setOnCheckedChangeListener(AutoLockCheckListener)
        unlockLayout?.setOnClickListener(LookMoneyClickListener(this, 2))

        // Same numbering as the lock dialog: an unlocked count of 3 titles episode 4, and a
        // missing theater gives episode 1.
        titleText?.text = theater?.title + " · 第" + ((theater?.getUnlock() ?: 0) + 1) + "集"
        // A theater without a kb value shows a price of 0 coins.
        coinText?.text = "${theater?.kb ?: 0}看币"

        // The tapped view is the layout with id unlock_layout, and it is passed on unchanged to
        // the caller's listener.
        watchAdLayout?.click {
            clickListener?.onClick(it)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

}
