/*
 * Shows an identity verification page using the URL and title from the passed bean, registers no
 * JavaScript bridge objects, and goes back through web history before closing.
 */
package com.jz.jzdj.ui.account

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.jz.jzdj.base.BaseWebViewActivity
import com.jz.jzdj.model.bean.WebDataBean

import unnamed.ActivityHelper

/**
 * 网页-用户实名认证
 * */
class SandPerIdentityVerifiActivity : BaseWebViewActivity() {
    var dataBean: WebDataBean?=null
    companion object {
        fun goPage(manager: FragmentManager, dataBean: WebDataBean) {
            ActivityHelper.startActivity(SandPerIdentityVerifiActivity::class.java, manager,
                mapOf("data" to dataBean))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, which loads getWebUrl.
        dataBean = intent.getParcelableExtra("data")
        super.onCreate(savedInstanceState)
    }

    override fun getWebUrl(): String {
       // Falls back to an empty string when the bean or its URL is null.
       return dataBean?.webUrl?:""
    }

    override fun getWebTitle(): String {
        return dataBean?.title?:""
    }

    override fun getJsMapObject(): MutableMap<String, Any>? {
        // Returning null means no objects are exposed to the page.
        return null
    }

    override fun onBackPressed() {
        if(!mAgentWeb.back()) super.onBackPressed()
    }
}
