package helper

import app.startup.InitTaskFactory
import com.umeng.umverify.UMVerifyHelper

/**
 * The one-key log in under way: the helper of the carrier's auth page it opened and the screen to open
 * once the user is logged in.
 */
object OneKeyLoginHolder {
    var verifyHelper: UMVerifyHelper? = null
    var targetActivity: Class<*>? = null

    fun onLoginSuccess() {
        InitTaskFactory.showToast("登录成功")
    }
}
