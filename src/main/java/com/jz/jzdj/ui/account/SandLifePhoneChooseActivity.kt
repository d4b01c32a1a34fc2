/*
 * Lets the user pick which account to authorize, then stores the returned key and opens the web
 * page. initData asks the view model for the account list, and its observer fills the adapter and
 * recolors the confirm button. Confirming sends the checked phone and a type to getLifeSandToken.
 * When that result arrives, the key is saved under "LIFE_SAND_WEB_KEY", this screen and
 * SandLifeAccountActivity are closed, and SandLifeWebActivity opens with the key in the bean. The
 * submitting flag shows a progress dialog while requests run.
 */
package com.jz.jzdj.ui.account

import android.util.ArrayMap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.adapter.SandLifePhoneAdapter
import com.jz.jzdj.base.BaseVmActivity
import com.jz.jzdj.model.bean.WebDataBean
import com.jz.jzdj.viewmode.AccountShenLifeViewModel
import timber.log.Timber
import unnamed.ActivityHelper
import unnamed.getMkvStrValue
import unnamed.putMkvStrValue
import unnamed.showToast

/**
 * 生活杉德
 */
class SandLifePhoneChooseActivity : BaseVmActivity<AccountShenLifeViewModel>() {

    var dataBean: WebDataBean? = null
    var phone: String = ""

    companion object {

        fun goPage(
            manager: FragmentManager,
            dataBean: WebDataBean
        ) {
            // This checks the same stored key as SandLifeAccountActivity.goPage, so a caller that
            // arrives here after authorization goes straight to the web page.
            val mkvStrValue = getMkvStrValue("LIFE_SAND_WEB_KEY")
            if (mkvStrValue.isNullOrEmpty()) {
                //未授权
                ActivityHelper.startActivity(
                    SandLifePhoneChooseActivity::class.java,
                    manager, mapOf(
                        "data" to dataBean
                    )
                )
            } else {
                //直接跳转
                SandLifeWebActivity.goPage(manager, dataBean)
            }


        }
    }

    override fun viewModelClass() = AccountShenLifeViewModel::class.java
    override fun initData() {
        super.initData()
        dataBean = intent.getParcelableExtra("data")
        val mArray = ArrayMap<String, Any>()
        // The list is requested with an empty parameter map, and the result arrives later through
        // lifeSandUserListResult in observe.
        mViewModel.getLifeSandUserList(mArray)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar: ImmersionBar =
            ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity)) //解决状态栏和布局重叠问题
            .statusBarColor(
                R.color.color_full_tran
            )
            .statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }

    override fun initView() {
        super.initView()
        showTitle("选择账号")
        val findViewById = findViewById<TextView>(R.id.tv_user_name)
        findViewById.text = "发现手机号 ${getMkvStrValue("USER_PHONE")} 在生活杉德官网有以下账号，请选择一个账号进行绑定"


        findViewById<RecyclerView>(R.id.rv_phone).also {
            it.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = sandLifePhoneAdapter
        }


        // A tap only records the checked position in the adapter; nothing is sent until the
        // confirm button is pressed.
        sandLifePhoneAdapter.setOnItemClickListener { adapter, view, position ->
            sandLifePhoneAdapter.setCheckItem(position)

        }
        findViewById<TextView>(R.id.tv_confirm_authorization).setOnClickListener {
            val checkItem = sandLifePhoneAdapter.checkItem
            // A null or empty checked item stops here with a toast, so no token request is made
            // without a phone.
            if (checkItem.isNullOrEmpty()) {
                showToast("未查到您的生活杉德授权账号，请您稍后再试")
                return@setOnClickListener
            }
            val mArray = ArrayMap<String, Any?>()
            mArray.put("phone", checkItem)
            // The type falls back to "2" when the bean or its type is null.
            val type = dataBean?.type ?: "2"
            mArray.put("type", type)
            mViewModel.getLifeSandToken(mArray)
        }

    }

    override fun layoutRes() = R.layout.activity_sandlife_account_phone_choose
    /**
     * The adapter is created with the activity, so it exists before initView attaches it and
     * before the list observer fills it.
     */
    var sandLifePhoneAdapter = SandLifePhoneAdapter()

    override fun observe() {
        super.observe()
        mViewModel.submitting.observe(this) {
            if (it)
                showProgressDialog(R.string.submitRequest)
            else dismissProgressDialog()
        }

        mViewModel.lifeSandUserListResult.observe(this) {
            if (it != null) {
                sandLifePhoneAdapter.setList(it.list)
                // Only the background changes. The button stays clickable, so the empty check in
                // its click handler still applies.
                if (sandLifePhoneAdapter.getItemCount() > 0) {
                    findViewById<TextView>(R.id.tv_confirm_authorization).setBackgroundResource(
                        R.drawable.icon_btn_green
                    )
                } else {
                    findViewById<TextView>(R.id.tv_confirm_authorization).setBackgroundResource(
                        R.drawable.icon_btn_gray
                    )
                }
            }
        }

        mViewModel.lifeSandTokenResult.observe(this) {
            if (it != null) {

                // The key is saved first, so later goPage calls from this class or
                // SandLifeAccountActivity find a non-empty key and skip to the web page.
                putMkvStrValue("LIFE_SAND_WEB_KEY", it.use_key)
                Timber.d("获取的usekey")
                // Both authorization screens are closed even when the bean is null and no web page
                // follows.
                ActivityHelper.finish(SandLifePhoneChooseActivity::class.java, SandLifeAccountActivity::class.java)
                if (dataBean == null) {
                    return@observe
                }
                dataBean?.userkey = it.use_key
                SandLifeWebActivity.goPage(supportFragmentManager, dataBean!!)
            }
        }
    }


}
