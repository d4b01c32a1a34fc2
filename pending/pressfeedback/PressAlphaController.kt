/*
 * Drives a target view's alpha from press and enable state, holding the target weakly so every
 * call does nothing once it is collected. The pressed and disabled alphas default to 0.5 and are
 * replaced by theme values when those resolve to anything but 0, so a theme cannot set either one
 * to 0.
 */
package pressfeedback

import android.view.View
import java.lang.ref.WeakReference
import me.hgj.mvvmhelper.R

class PressAlphaController(target: View) {
    private val normalAlpha = 1f
    private var pressedAlpha = 0.5f
    private var disabledAlpha = 0.5f
    private val targetRef = WeakReference(target)
    private var pressEffectEnabled = true
    private var dimWhenDisabled = true

    init {
        val themePressed = ThemeAlpha.resolveAlpha(
            target.context,
            R.attr.ui_alpha_pressed,
        )
        if (themePressed != 0f) {
            pressedAlpha = themePressed
        }

        val themeDisabled = ThemeAlpha.resolveAlpha(
            target.context,
            R.attr.ui_alpha_disabled,
        )
        if (themeDisabled != 0f) {
            disabledAlpha = themeDisabled
        }
    }

    fun setDimWhenDisabled(enabled: Boolean) {
        dimWhenDisabled = enabled
        targetRef.get()?.let { target ->
            applyEnabledState(target, target.isEnabled)
        }
    }

    fun applyEnabledState(current: View, enabled: Boolean) {
        val target = targetRef.get() ?: return
        val alpha = if (dimWhenDisabled && !enabled) disabledAlpha else normalAlpha

        // 只有由其他视图触发时才同步目标的启用状态
        if (current !== target && target.isEnabled != enabled) {
            target.isEnabled = enabled
        }

        target.alpha = alpha
    }

    fun applyPressState(current: View, pressed: Boolean) {
        val target = targetRef.get() ?: return

        // Press state is judged on current, not on the target: the pressed alpha needs current
        // enabled and clickable, and a disabled current with dimming off leaves the alpha
        // unchanged.
        if (current.isEnabled) {
            val alpha = if (pressEffectEnabled && pressed && current.isClickable) {
                pressedAlpha
            } else {
                normalAlpha
            }
            target.alpha = alpha
        } else if (dimWhenDisabled) {
            target.alpha = disabledAlpha
        }
    }
}
