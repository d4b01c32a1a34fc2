/*
 * Web-view screen that loads the URL and title from intent extras, defaulting to the privacy
 * policy URL.
 */
package com.jz.jzdj.ui.login

import com.jz.jzdj.base.BaseWebViewActivity
import com.jz.jzdj.constants.URL_PRIVACY_POLICY
import unnamed.ActivityHelper

class PrivacyPolicyActivity : BaseWebViewActivity() {

    override fun getWebUrl(): String = intent.getStringExtra("url") ?: URL_PRIVACY_POLICY

    override fun getWebTitle(): String = intent.getStringExtra("title").orEmpty()

    override fun onBackPressed() {
        // Back steps through web history first; default back handling runs only when the web view
        // cannot go back.
        if (!mAgentWeb.back())
            super.onBackPressed()
    }

    companion object {
        /**
         * Uses the same extra keys that getWebUrl and getWebTitle read.
         */
        fun goPage(title: String, url: String) {
            ActivityHelper.startActivity(PrivacyPolicyActivity::class.java, mapOf("title" to title, "url" to url))
        }
    }

    override fun getJsMapObject(): Map<String, String>? {
        return null
    }


}
