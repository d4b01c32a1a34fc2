/*
 * Fallback timer for the splash screen. It runs four seconds, with one-second ticks that do
 * nothing, then logs a splash-ad error event and goes to the main screen.
 */
package app.callbacks

import core.AnalyticsTracker
import android.os.CountDownTimer
import com.jz.jzdj.ui.activity.SplashActivity

class SplashTimeoutTimer(
    private val activity: SplashActivity,
) : CountDownTimer(4000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        AnalyticsTracker.logEvent("um_splash_ad_show_error", AnalyticsTracker.commonParams())
        SplashActivity.skipToMain(activity)
    }
}
