/*
 * Stand-in for UpdateAppUtils' download settings (com.teprinciple:updateapputilsx, not served here), under the
 * obfuscated field names MainActivity sets (e, f, g, i, j, k, l) and the names MeFragment sets through
 * config.UpdateConfig.
 */
package r7

class b_2 {
    /** A forced update has no cancel button and ignores back. */
    var force: Boolean = false

    /** Folder and file name the apk is saved under. */
    var savePath: String? = null
    var apkName: String? = null

    /** Show the percentage on the update button while downloading. */
    var showProgress: Boolean = true

    /** Hand the finished apk to the installer. */
    var autoInstall: Boolean = true

    /** Set by the callers, read by nothing here: background download, an image resource (k), a layout. */
    var backgroundDownload: Boolean = false
    var k: Int = 0
    var layoutRes: Int = 0

    var e: Boolean by this::force
    var forceUpdate: Boolean by this::force
    var f: String? by this::savePath
    var g: String? by this::apkName
    var fileName: String? by this::apkName
    var i: Boolean by this::showProgress
    var j: Boolean by this::autoInstall
    var l: Boolean by this::backgroundDownload
}
