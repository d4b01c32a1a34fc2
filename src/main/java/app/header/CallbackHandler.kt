/*
 * Serves as one callback object in three roles and reads the shared host differently in each. For
 * login page clicks the host is a reference holding the verification helper. For tab setup it is
 * the fragment whose tab data names each tab. For the log tag it is an activity. Each method casts
 * host to its own type, so the host must match the method that is called, or the cast throws.
 */
package app.header

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.Log
import android.util.TypedValue
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.ColorUtils
import com.jz.jzdj.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.jzdj.ui.fragment.AllFragment
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import logging.LogTagProvider
import kotlin.jvm.internal.Ref
import me.hgj.mvvmhelper.base.a
import org.json.JSONException
import org.json.JSONObject

class CallbackHandler(
    @JvmField val host: Any
) : LogTagProvider, UMAuthUIControlClickListener, TabLayoutMediator.TabConfigurationStrategy {
    override fun onClick(s: String?, context: Context?, s1: String?) {
        // Only JSON errors are caught below, so a host of another type throws here.
        val ref: Ref.ObjectRef<*> = host as Ref.ObjectRef<*>
        val tag = "LoginActivity"
        try {
            // s1 is parsed before the code is checked, so malformed JSON skips every branch,
            // including those that never read it.
            val jObj = JSONObject(s1)
            if (s != null) {
                when (s) {
                    "700000" -> {
                        Log.e(
                            tag, "点击了授权页默认返回按钮"
                        )
                        //点击授权页默认返回按钮，退出授权页
                        (ref.element as UMVerifyHelper).quitLoginPage()
                    }

                    "700001" -> {
                        Log.e(
                            tag, "点击了授权页默认切换其他登录方式"
                        )
                    }

                    "700002" -> if (!jObj.getBoolean("isChecked")) {
                        Toast.makeText(
                            a(), "同意服务条款才可以登录", Toast.LENGTH_SHORT
                        ).show()
                    }

                    "700003" -> Log.e(
                        tag, "checkbox状态变为" + jObj.getBoolean("isChecked")
                    )

                    "700004" -> Log.e(
                        tag, "点击协议" + "，name: " + jObj.getString("name") + ", url: " + jObj.getString(
                            "url"
                        )
                    )

                    else -> {}
                }
            }
        } catch (e: JSONException) {
            // 解析失败时忽略
        }
    }


    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val allFragment = host as AllFragment
        val tv = TextView(allFragment.context)
        tv.tag = "tabLayout"
        // The first matching state set wins, so selected tabs are black and every other state
        // falls through to the empty set's normal color.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected), intArrayOf()
            ), intArrayOf(ColorUtils.getColor(R.color.black), ColorUtils.getColor(R.color.tab_text_normal))
        )
        // If tabData or its list is null, the tab is left without text.
        tv.text = allFragment.tabData?.list?.get(position)?.class_name
        tv.setTextColor(colorStateList)
        // Only the first tab is made larger and bold, and this is set once here rather than on
        // selection.
        if (position == 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            tv.typeface = Typeface.DEFAULT_BOLD
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            tv.typeface = Typeface.DEFAULT
        }
        tv.setMaxLines(1)
        tab.customView = tv
    }

    override fun getLogTag(): String {
        return "onActivityPaused ${ActivityDescriber.describe(host as Activity)}"
    }
}
