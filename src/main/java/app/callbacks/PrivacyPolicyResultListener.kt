/*
 * Handles the answer from the privacy dialog held in the shared reference. Agreement stores a
 * consent flag, reports the grant to the analytics SDK, runs app and ad SDK setup, collects device
 * info, closes the dialog and starts push. Refusal closes the dialog, reports the refusal and ends
 * the process.
 */
package app.callbacks

import android.os.Process
import app.ads.AdSdkInitializer
import com.jz.jzdj.app.AppInitializer
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.ui.activity.SplashActivity
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import dialogs.PrivacyDialog
import kotlin.jvm.internal.Ref
import me.hgj.mvvmhelper.base.a

/**
 * 隐私权限对话框结果回调
 */
class PrivacyPolicyResultListener(
    private val activity: SplashActivity,
    private val dialogRef: Ref.ObjectRef<PrivacyDialog>,
) : PrivacyDialog.ResultCallback {
    override fun onResult(isAgree: Boolean) {
        if (isAgree) {
            storage.putString("uminit", "1")
            UMConfigure.submitPolicyGrantResult(activity.applicationContext, true)

            AppInitializer().init(activity.applicationContext)
            AdSdkInitializer.init(a())

            activity.initDeviceInfo()
            dialogRef.element.dismiss()
            PushAgent.getInstance(activity).onAppStart()
        } else {
            dialogRef.element.dismiss()
            UMConfigure.submitPolicyGrantResult(activity.applicationContext, false)
            // The process is killed here, so the refusal must be submitted before this line.
            Process.killProcess(Process.myPid())
        }
    }
}
