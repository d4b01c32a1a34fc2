/*
 * Stand-in for UpdateAppUtils' update description (com.teprinciple:updateapputilsx, not served here), under the
 * obfuscated field names MainActivity sets (a..e) and the names MeFragment sets.
 */
package update

class UpdateInfo {
    var title: String = ""
    var content: String = ""

    /** Where the apk is downloaded from. */
    var url: String = ""
    var updateConfig: r7.b_2 = r7.b_2()
    var dialogConfig: r7.a_2 = r7.a_2()

    var a: String by this::title
    var b: String by this::content
    var c: String by this::url
    var d: r7.b_2 by this::updateConfig
    var e: r7.a_2 by this::dialogConfig
}
