/*
 * Builds the "me" screen: toolbar, user ID and version labels, menu click handlers, and one
 * express feed ad whose code ID comes from a stored ad config entry with trigger 6. initViews
 * creates the ad native object before it reads the stored config, so loadAdsize runs only after
 * adNative is set. checkAppVersion takes a fetched version result and compares it with the
 * installed version name. It then either shows a toast or passes the result to update, which fills
 * the update and dialog configs and starts the update library. onResume reapplies the status bar
 * styling each time the fragment comes back to the foreground.
 */
package com.jz.jzdj.ui.fragment

import android.os.Environment
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.jz.jzdj.R
import com.jz.jzdj.app.base.BaseFragment
import com.jz.jzdj.app.ext.storage
import com.jz.jzdj.app.widget.um.Constant
import com.jz.jzdj.data.response.AdConfigBean
import com.jz.jzdj.data.response.AdConfigBigBean
import com.jz.jzdj.data.response.AppVersionBean
import com.jz.jzdj.data.response.UserBean
import com.jz.jzdj.databinding.FragmentMeBinding
import com.jz.jzdj.ui.activity.MainActivity
import com.jz.jzdj.ui.viewmodel.LoginViewModel
import app.startup.InitTaskFactory
import app.callbacks.MenuTwoCallback
import app.callbacks.MenuSevenCallback
import app.callbacks.MenuFiveCallback
import app.shortvideo.MeLoginClickListener
import ads.MenuOneCallback
import ads.MeAdLoadListener
import menu.MenuFourCallback
import dialogs.DialogClickListener
import common.callback.OnClickCallback
import app.log.DebugLog
import util.SystemUtils
import app.prefs.PrefsHelper
import config.DialogConfig
import config.UpdateConfig
import update.UpdateAppUtils
import com.gyf.immersionbar.ImmersionBar
import me.hgj.mvvmhelper.base.a

class MeFragment : BaseFragment<LoginViewModel, FragmentMeBinding>() {

    /**
     * Holds the stored config entry whose trigger is 6. It stays null when nothing is stored or no
     * entry matches, and it ends as the last match if several match.
     */
    var adConfig: AdConfigBean? = null

    // 广告对象
    var adNative: TTAdNative? = null

    init {
        val type = Constant.UI_TYPE.FULL_PORT
    }

    override fun initViews() {
        binding.toolBar.setCenterTitle(R.string.me)
        binding.toolBar.toolbarBack.visibility = View.GONE
        binding.toolBar.setCenterTitleColor(ColorUtils.getColor(R.color.white))

        // 加载信息流广告
        adNative = TTAdSdk.getAdManager().createAdNative(context)

        // Reads the ad config saved under "ad_config". When it is missing, or its list is null, no
        // ad is requested.
        val bigBean = storage().decodeParcelable("ad_config", AdConfigBigBean::class.java)
        bigBean?.let {
            it.list?.let {
                it.forEach {
                    // Every matching entry starts its own load, so two entries with trigger 6 mean
                    // two ad requests.
                    if (it.trigger == 6) {
                        adConfig = it
                        val adCodeId = it.ad_id
                        // Width is the screen width in dp, which is the unit the express view size
                        // takes.
                        val width = SystemUtils.getScreenWidthDp(context).toFloat()
                        val height = 0f
                        loadAdsize(adCodeId, width, height)
                    }
                }
            }
        }

        val userBean = storage().decodeParcelable("user_token", UserBean::class.java)
        // Kotlin string concatenation turns a null user_id, or a missing stored token, into the
        // literal text "null".
        binding.infoTextView.text = "用户ID:" + userBean?.user_id

        // 联系我们
        binding.layoutMenuTwo.setOnClickListener(MenuTwoCallback.INSTANCE)
        // 意见反馈
        binding.layoutMenuSeven.setOnClickListener(MenuSevenCallback.INSTANCE)
        // 提现记录
        binding.layoutMenuThree.setOnClickListener(MeLoginClickListener(this, 2))
        // 系统设置
        binding.layoutMenuFive.setOnClickListener(MenuFiveCallback.INSTANCE)
        // 合作
        binding.layoutMenuFour.setOnClickListener(MenuFourCallback.INSTANCE)
        // 版本更新
        binding.layoutMenuSix.setOnClickListener(DialogClickListener(this, 1))

        binding.subtitleTextView.text = "v" + AppUtils.getAppVersionName()

        // 观看记录
        binding.layoutMenuOne.setOnClickListener(MenuOneCallback.INSTANCE)
    }

    /**
     * Requests one preloaded express ad for the given code ID with deep links off. Results go to
     * MeAdLoadListener, which keeps this fragment. If adNative is null the safe call skips the
     * request.
     */
    private fun loadAdsize(codeId: String?, width: Float, height: Float) {
        val listener = MeAdLoadListener(this)
        Log.e("loadAdsize", "viewWidth" + width + "expressViewHeight" + height)
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setAdCount(1)
            .setExpressViewAcceptedSize(width, height)
            .setSupportDeepLink(false)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        adNative?.loadNativeExpressAd(adSlot, listener)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me
    }

    fun checkAppVersion(result: AppVersionBean) {
        // Only a negative comparison result reaches update. Zero or a positive result shows the
        // up-to-date toast and returns.
        if (!(MainActivity.compareVersionNames(AppUtils.getAppVersionName(), result.version) < 0)) {
            InitTaskFactory.showToast("您已经是最新版")
            return
        }
        update(result)
    }

    // app 更新
    private fun update(result: AppVersionBean) {
        // 初始化更新库的 context
        val context = a()
        // PrefsHelper gets the application context before any update configuration is built.
        PrefsHelper.appContext = context.applicationContext
        DebugLog.log("外部初始化context")
        // 关于sd卡的配置
        val updateConfig = UpdateConfig()
        updateConfig.apply {
            // Whether the update is forced comes straight from the server result.
            forceUpdate = result.force
            showProgress = true
            backgroundDownload = false
            autoInstall = true
            layoutRes = R.layout.dialog_update
            // The !! throws if getExternalFilesDir returns null, for example when external storage
            // is unavailable.
            savePath = a().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath
            fileName = "jxjzmxdj.apk"
        }
        // 关于页面的配置
        val dialogConfig = DialogConfig()
        dialogConfig.apply {
            // The same dialog_update layout is set here and in updateConfig.
            type = "CUSTOM"
            styleRes = R.style.UpdateDialog
            cancelText = "残忍拒绝"
            layoutRes = R.layout.dialog_update
        }
        // 下载配置
        UpdateAppUtils.d.apply {
            // 下载地址
            a().url = result.download
            // 配置title
            a().title = result.title
            // 配置更新内容
            a().content = result.desc
            // 通过配置文件来配置
            a().updateConfig = updateConfig
            // apply returns its receiver, so update() runs on the same object after the url, text,
            // configs and callback are all set.
            a().dialogConfig = dialogConfig
            // 更新弹窗的点击回调
            UpdateAppUtils.c = UpdateClickListener(result)
        }.update()
    }

    override fun onResume() {
        super.onResume()
        // None of these status bar settings take effect until init() is called at the end.
        val statusBar = ImmersionBar.with(this)
        statusBar.titleBar(binding.toolBar)
        val color = ContextCompat.getColor(requireActivity(), R.color.me_status_bar)
        statusBar.barParams.statusBarColor = color
        statusBar.statusBarDarkFont(false)
        statusBar.barParams.statusBarColor = 0
        statusBar.init()
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Click callback handed to the update library for the update dialog. It keeps the version
     * result it was built with.
     */
    class UpdateClickListener(val result: AppVersionBean) : OnClickCallback {
        override fun onClick() {
            result.force
        }
    }

}
