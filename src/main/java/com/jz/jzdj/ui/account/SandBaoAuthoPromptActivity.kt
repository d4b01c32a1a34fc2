/*
 * Hosts a web page for an authorization prompt. goPage starts it with a WebDataBean under the
 * "data" key, and onCreate reads that bean back. The base web activity gets its URL, its title and
 * a JavaScript bridge from the overrides here.
 */
package com.jz.jzdj.ui.account

import android.os.Bundle
import android.util.ArrayMap
import androidx.fragment.app.FragmentManager
import com.jz.jzdj.base.BaseWebViewActivity
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.sinterface.SandbaoAuthoPromptJSInterface
import unnamed.ActivityHelper

class SandBaoAuthoPromptActivity : BaseWebViewActivity() {

    var dataBean: WebDataBean? = null

    companion object {
        fun goPage(
            manager: FragmentManager,
            dataBean: WebDataBean
        ) {
            ActivityHelper.startActivity(
                SandBaoAuthoPromptActivity::class.java, manager, mapOf(
                    "data" to dataBean
                )
            )
        }
    }

    override fun getJsMapObject(): Map<String, Any> {
        val mArray = ArrayMap<String, Any>()
        // One bridge object, built from the web agent and this activity, is exposed to page
        // scripts under the name SandApp.
        val mJsInterface = SandbaoAuthoPromptJSInterface(mAgentWeb, this)
        mArray["SandApp"] = mJsInterface
        return mArray
    }

    override fun getWebUrl(): String = dataBean?.webUrl ?: ""
    override fun getWebTitle(): String = dataBean?.title ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bean is set before super.onCreate, so any getWebUrl or getWebTitle call made during
        // that call sees it instead of falling back to empty strings.
        dataBean = intent.getParcelableExtra("data")
        super.onCreate(savedInstanceState)
    }


}
