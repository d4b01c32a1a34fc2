/*
 * Hosts a web page in an AgentWeb view inside a toolbar activity. Subclasses supply the URL, an
 * optional fixed title and the objects exposed to JavaScript, and onCreate builds the view, starts
 * loading, then adjusts settings and registers those objects. File uploads from the page go
 * through these steps: the chrome client stores a pending callback, openImageActivity asks for
 * permissions, takePhoto starts a chooser (gallery plus camera) under request code 101, and
 * onActivityResult passes the outcome to a handler that answers and clears the callback. imageUri
 * is shared between takePhoto and both result handlers.
 */
package com.jz.jzdj.base

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.gyf.immersionbar.ktx.showStatusBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.filechooser.FileCompressor
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.viewmode.WebActivityViewModel

import com.gyf.immersionbar.ImmersionBar

import com.tbruyelle.rxpermissions3.RxPermissions

import timber.log.Timber as Logger

import unnamed.ActivityHelper
import unnamed.showToast

import java.io.File

/**
 * Subclasses implement the three abstract members below; the activity also registers itself with
 * FileCompressor as its compress engine in onCreate.
 */
abstract class BaseWebViewActivity :BaseVmActivity<WebActivityViewModel>(), FileCompressor.FileCompressEngine {


    abstract fun getWebUrl(): String
    abstract fun getWebTitle(): String
    abstract fun getJsMapObject(): Map<String, Any>?

    lateinit var mAgentWeb: AgentWeb
    /**
     * Pending array-style upload callback set by onShowFileChooser; once answered it is set back
     * to null, so a later result with code 101 is ignored.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Pending single-Uri upload callback set by the openFileChooser overloads; it is answered and
     * cleared the same way.
     */
    private var mValueCallback: ValueCallback<Uri>? = null
    /**
     * Set in takePhoto before the chooser starts, and read when a result carries no data, meaning
     * the camera wrote into this file.
     */
    private lateinit var imageUri: Uri

    /**
     * Builds the Uri array for mFilePathCallback. For example, OK with null data gives [imageUri],
     * a clipData of three items gives three URIs, and a non-OK result passes null.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 101 || mFilePathCallback == null) return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (data == null || (data.dataString == null && data.clipData == null)) {
                results = arrayOf(imageUri)
            } else {
                val dataString = data.dataString
                val clipData = data.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { Uri.EMPTY }
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        results[i] = item.uri
                    }
                }
                // When both are present, dataString replaces the clipData array with a
                // single-element array.
                if (dataString != null) results = arrayOf(Uri.parse(dataString))
            }
        }
        // The callback is answered once and cleared, so a repeated delivery cannot answer it
        // twice.
        mFilePathCallback!!.onReceiveValue(results)
        mFilePathCallback = null
    }

    /**
     * Single-Uri version. It sends a media scan for imageUri on every OK result, even when the
     * gallery returned its own data.
     */
    private fun onActivityResultBelow(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            updatePhotos()
            if (data?.data == null) {
                mValueCallback?.onReceiveValue(imageUri)
            } else {
                val result = data.data
                if (result != null) {
                    mValueCallback?.onReceiveValue(result)
                } else {
                    mValueCallback?.onReceiveValue(null)
                }
            }
        } else {
            mValueCallback?.onReceiveValue(null)
        }
        mValueCallback = null
    }

    /**
     * Answers whichever callback is pending with null and clears both, so the page is told the
     * upload was cancelled. It is used when permission is denied or the folder cannot be made.
     */
    private fun cancelFileChooser() {
        mFilePathCallback?.onReceiveValue(null)
        mFilePathCallback = null
        mValueCallback?.onReceiveValue(null)
        mValueCallback = null
    }

    private fun openImageActivity() {
        // requestEachCombined emits one combined result for the three permissions, and granted is
        // true only if all of them were granted.
        RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it.granted) takePhoto() else {
                cancelFileChooser()
                // If a rationale can still be shown, only a toast appears. Otherwise a dialog
                // offers to open the app's settings page, where the permission can be turned on
                // again.
                if (it.shouldShowRequestPermissionRationale) {
                    App.getInstance().showToast("拒绝相机权限不能使用该功能")
                } else {
                    showConfirmDialog("请开启相机权限", "取消", "确认", {}, {
                        SystemUtil.openAppDetailsInSetting(this)
                    })
                }
            }
        }
    }

    /**
     * Creates the target image file and launches the chooser. It must run before any result
     * arrives, because the result handlers read imageUri.
     */
    fun takePhoto() {
        val path =
                File("" + externalCacheDir + File.separator + "Pictures")
        // If the folder cannot be created, a toast is shown, the pending callback is answered with
        // a cancel and no chooser is started.
        if (!path.exists() && !path.mkdirs()) {
            showToast("存储路径创建失败")
            cancelFileChooser()
            return
        }
        // The file name is the current time in milliseconds, so each capture gets a new file under
        // the cache Pictures folder.
        val file = File(path.path + File.separator + System.currentTimeMillis() + ".jpg")
        // From API 24 a content URI is built through FileProvider with the authority packageName
        // plus ".shenhuoProvider". getUriForFile throws if no provider with that authority covers
        // this path.
        imageUri =
                if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(this, "$packageName.shenhuoProvider", file) else Uri.fromFile(
                        file
                )
        val takeIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //设置系统相机拍摄
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // These grants let the camera app write into the content URI held in EXTRA_OUTPUT.
            takeIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        //相册
        val pickIntent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        pickIntent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*"
        )
        //加入两个附加功能到选取图片（拍照|文件选取）
        val chooserIntent = Intent.createChooser(pickIntent, "Image Chooser")
        // EXTRA_INITIAL_INTENTS adds the camera capture as an extra option beside the gallery
        // pickers.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takeIntent))
        // Code 101 must match the checks in onActivityResult and onActivityResultAboveL.
        startActivityForResult(chooserIntent, 101)
    }

    private fun updatePhotos() {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = imageUri
        sendBroadcast(intent)
    }

    override fun compressFile(type: String?, uri: Array<Uri>?, callback: ValueCallback<Array<Uri>>?) {

    }

    override fun layoutRes() = R.layout.activity_web_view

    /**
     * Settings pile up on the ImmersionBar builder and take effect only at init().
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById<View>(R.id.title_activity))
        immersionBar.statusBarColor(R.color.white)
        immersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }

    /**
     * If both callbacks are somehow set, the array callback wins and the single-Uri one stays
     * pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != 101) return
        if (mValueCallback == null && mFilePathCallback == null) return
        if (mFilePathCallback != null) {
            onActivityResultAboveL(requestCode, resultCode, intent)
        } else if (mValueCallback != null) {
            onActivityResultBelow(resultCode, intent)
        }
    }

    /**
     * Back first moves through the web history, and the activity closes only when there is nothing
     * left to go back to.
     */
    override fun onBackPressed() {
        if (!mAgentWeb.back()) {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view fills layout_container (-1 is MATCH_PARENT). It starts loading getWebUrl()
        // right away, so the settings below are applied after the load has begun.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(findViewById<LinearLayout>(R.id.layout_container), LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                // 自定义web UI
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(com.just.agentweb.filechooser.R.layout.agentweb_error_page, -1)
                //定义授权类型
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                // 设置URL加载方式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                //默认拦截非链接
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready().go(getWebUrl())
        val webSettings = mAgentWeb.agentWebSettings.webSettings
        webSettings.setUseWideViewPort(true)
        mAgentWeb.agentWebSettings.webSettings.setLoadWithOverviewMode(true)
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        // Lets FileCompressor call compressFile on this activity.
        FileCompressor.getInstance().registerFileCompressEngine(this)
        // JavaScript objects are injected after loading started, so early page scripts may run
        // before they exist.
        initDatas()
    }

    fun initDatas() {
        val map = getJsMapObject()
        // A null or empty map skips injection entirely.
        if (map != null && map.isNotEmpty()) {
            mAgentWeb.jsInterfaceHolder.addJavaObjects(map)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            Logger.e(consoleMessage?.message())
            return super.onConsoleMessage(consoleMessage)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A non-empty title from the subclass always takes precedence over the page's own
            // title.
            if (getWebTitle().isNotEmpty()) showWebTitle(getWebTitle()) else
                showWebTitle(title)
        }

        // Returning true tells the WebView the app will answer filePathCallback, which happens
        // through the result handlers or cancelFileChooser.
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?): Boolean {
            mFilePathCallback = filePathCallback
            openImageActivity()
            return true
        }

        override fun openFileChooser(valueCallback: ValueCallback<Uri>?) {
            super.openFileChooser(valueCallback)
            if (valueCallback != null) {
                mValueCallback = valueCallback
                openImageActivity()
            }
        }

        override fun openFileChooser(valueCallback: ValueCallback<*>?, acceptType: String?) {
            super.openFileChooser(valueCallback, acceptType)
            if (valueCallback != null) {
                // Unchecked cast; the stored callback is later given a Uri or null.
                mValueCallback = valueCallback as ValueCallback<Uri>
                openImageActivity()
            }
        }

        override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            super.openFileChooser(uploadFile, acceptType, capture)
            if (uploadFile != null) {
                mValueCallback = uploadFile
                openImageActivity()
            }
        }
    }

    /**
     * Runs on every received title, so it sets the toolbar up again each time. The left text
     * closes the activity, while the navigation icon goes back in web history or finishes the top
     * activity through ActivityHelper.
     */
    fun showWebTitle(title: String?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.tool_bar))
        findViewById<TextView>(R.id.tool_bar_left_tv).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tool_bar_left_tv).setOnClickListener {
            finish()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<Toolbar>(R.id.tool_bar).setNavigationIcon(R.drawable.ic_bar_back)
        findViewById<Toolbar>(R.id.tool_bar).setNavigationOnClickListener {
            if (!mAgentWeb.back())
                ActivityHelper.finishTopStackActivity()
        }
    }

    /**
     * Delegates to AgentWeb's default handling, which applies the ASK and unknown-URL rules set in
     * onCreate.
     */
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Tells the base activity which ViewModel to create.
     */
    override fun viewModelClass(): Class<WebActivityViewModel> =
            WebActivityViewModel::class.java
}
