/*
 * Stand-in for UpdateAppUtils' dialog settings (com.teprinciple:updateapputilsx, not served here), under the
 * obfuscated field names MainActivity sets (a, b, c, q) and the names MeFragment sets through config.DialogConfig.
 */
package r7

class a_2 {
    /** Dialog kind; only "CUSTOM" (the app's own layout) is shown. */
    var type: String = "CUSTOM"

    /** The app's dialog layout (see ui.UpdateAppActivity for the views it looks up). */
    var layoutRes: Int = 0

    /** Text of the cancel button. */
    var cancelText: String = "取消"

    /** Text of the update button once a download has started. */
    var downloadingButtonText: String = "下载中"

    /** Set by the callers, read by nothing here: an image resource (c) and a dialog style (styleRes). */
    var c: Int = 0
    var styleRes: Int = 0

    var a: String by this::type
    var b: Int by this::layoutRes
    var q: String by this::cancelText
}
