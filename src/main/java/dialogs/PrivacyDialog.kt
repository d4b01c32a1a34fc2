/*
 * Shows a centered, non-cancelable consent dialog whose two text views carry four clickable spans
 * each and whose buttons report the choice. onCreate sizes the window, looks up the views, wires
 * the buttons and then builds both texts, so the public view fields stay null until onCreate has
 * run. Set callback before a button is tapped: each button dismisses first and then reports false
 * for cancel or true for confirm, and a null callback drops the result.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import app.agreement.AgreementSpan
import app.span.CustomClickSpan
import app.startup.ExtraStore
import app.startup.InitTaskFactory
import app.util.PrivacySpan
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.jz.jzdj.R

class PrivacyDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    companion object {
        const val DEFAULT_FLAG: Int = 0x0
    }

    var cancelButton: TextView? = null
    var confirmButton: TextView? = null
    var agreementView: TextView? = null
    var privacyView: TextView? = null
    var callback: ResultCallback? = null

    interface ResultCallback {
        // 用户选择结果回调
        fun onResult(result: Boolean)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dlg_privacy)
        window?.setGravity(Gravity.CENTER)
        // With cancel disabled, neither back nor an outside tap closes the dialog, so the buttons
        // are how this code closes it.
        setCancelable(false)
        window?.let { innerWindow ->
            innerWindow.attributes?.let { layoutParams ->
                val layoutHeight = layoutParams.height
                innerWindow.setLayout(ScreenUtils.getScreenWidth(), layoutHeight)
            }
        }
        var lp: WindowManager.LayoutParams? = window?.attributes
        // Overrides the width set above with 86% of the screen width, e.g. 1000 gives 860.
        lp?.width = (ScreenUtils.getScreenWidth() * 0.86f).toInt()

        if (lp != null) {
            val systemService = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            // 取不到屏幕高度时按 -1 计算
            val screenHeight = systemService?.let {
                val largestSize = Point()
                it.defaultDisplay.getRealSize(largestSize)
                largestSize.y
            } ?: -1
            // The height is 70% of the real display height, including system bars, e.g. 2400 gives
            // 1680; with -1 the product -0.7 truncates to 0.
            lp.height = (screenHeight * 0.7f).toInt()
        }

        lp?.gravity = Gravity.CENTER
        // Writing lp back applies the width, height and gravity set above in one step.
        window?.attributes = lp

        cancelButton = findViewById(R.id.id_cancel)
        confirmButton = findViewById(R.id.id_confirm)
        agreementView = findViewById(R.id.privacy_tv)
        privacyView = findViewById(R.id.agreement_tv)

        cancelButton?.setOnClickListener {
            dismiss()
            callback?.onResult(false)
        }
        confirmButton?.setOnClickListener {
            dismiss()
            callback?.onResult(true)
        }
        // Each of the four CustomClickSpan objects is attached to both texts below, so a span's
        // clickAction runs whichever text is tapped.
        val agreement = CustomClickSpan()
        agreement.clickAction = AgreementSpan()
        val referAgreement = CustomClickSpan()
        referAgreement.clickAction = InitTaskFactory()
        val noDisclose = CustomClickSpan()
        noDisclose.clickAction = ExtraStore()
        val collectKey = CustomClickSpan()
        collectKey.clickAction = PrivacySpan()

        val userStatement = SpannableString(context?.getString(R.string.user_statement_view_1))
        // Start and end offsets are fixed character positions in the string resource, end
        // exclusive, and must match its wording; if the string is shorter than an end offset,
        // setSpan throws IndexOutOfBoundsException.
        userStatement.setSpan(agreement, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        userStatement.setSpan(referAgreement, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        userStatement.setSpan(noDisclose, 25, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        userStatement.setSpan(collectKey, 38, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementView?.text = userStatement
        // LinkMovementMethod lets touches on the text reach the click spans inside it.
        agreementView?.movementMethod = LinkMovementMethod.getInstance()

        val privacyPolicy = SpannableString(context?.getString(R.string.privacy_policy_view_1))
        // These are the same four span objects as above, placed at this string's own offsets,
        // which must likewise fit its length.
        privacyPolicy.setSpan(agreement, 31, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicy.setSpan(referAgreement, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicy.setSpan(noDisclose, 45, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyPolicy.setSpan(collectKey, 58, 71, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyView?.text = privacyPolicy
        privacyView?.movementMethod = LinkMovementMethod.getInstance()
    }

}
