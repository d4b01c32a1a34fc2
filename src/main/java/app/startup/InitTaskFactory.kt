package app.startup

import android.util.Log
import android.view.View
import app.agreement.AgreementSpan

/**
 * Opens the privacy policy (a link of the privacy dialog); its companion holds the log and toast helpers
 * that the start-up code and the screens share.
 */
class InitTaskFactory : (View) -> Unit {
    override fun invoke(view: View) = AgreementSpan.openPage(view, "https://agreement.example/yszck.html")

    companion object {
        @JvmStatic
        fun logError(msg: Any?, tag: String?) {
            Log.e(tag ?: "jzdj", msg.toString())
        }

        @JvmStatic
        fun logVerbose(msg: Any?, tag: String?) {
            Log.v(tag ?: "jzdj", msg.toString())
        }

        @JvmStatic
        fun logDebug(tag: String?, msg: Any?) {
            Log.d(tag ?: "jzdj", msg.toString())
        }

        @JvmStatic
        fun showToast(msg: CharSequence?) {
            y3.i_2.show(msg)
        }

        @JvmStatic
        fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE
    }
}
