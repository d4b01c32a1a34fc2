package clicklisteners

import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.ui.activity.MemberRechargeActivity
import com.jz.jzdj.ui.dialog.VideoLookMoneyDialog
import storage.KvStore

/**
 * Unlock with coins: refused when the balance is below the episode's price (then the recharge screen
 * opens); otherwise the unlock goes to the dialog's listener and the dialog closes.
 */
class LookMoneyClickListener(private val dialog: VideoLookMoneyDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val user = KvStore.tokenStore?.decodeParcelable("user_token", UserBean::class.java)
        if ((user?.totalMoney ?: 0) < (dialog.theater?.kb ?: 0)) {
            ToastUtils.showShort("看币余额不足，请先充值")
            ActivityUtils.startActivity(MemberRechargeActivity::class.java)
            return
        }
        dialog.clickListener?.onClick(v)
        dialog.dismiss()
    }
}
