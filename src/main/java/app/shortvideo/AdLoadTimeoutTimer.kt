/*
 * Counts down four seconds, ticking each second, then shows a load-failure toast unless cancelled
 * earlier.
 */
package app.shortvideo

import android.os.CountDownTimer
import app.startup.InitTaskFactory.Companion.showToast

/**
 * 广告加载超时定时器。
 */
class AdLoadTimeoutTimer : CountDownTimer(4000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        showToast("广告加载失败,请稍后再试")
    }
}
