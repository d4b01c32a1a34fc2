/*
 * Shows a vertical list of images taken from a comma-separated URL string, paints an info label
 * with a horizontal gradient, and lets a long-press save the pressed row as an image. initView
 * splits the string, fills BzAdapter and registers the long-press handler. The handler calls
 * openImageActivity, which asks for storage permissions. When they are granted, saveImage29
 * captures the row's bitmap on the main thread and writes it through the MediaStore on the IO
 * dispatcher. showSaveToast then reports the result back on the main thread.
 */
package com.jz.jzdj.ui.video

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.util.SystemUtil
import com.jz.jzdj.viewmode.video.VideoIndexViewModel
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.showToast

/**
 * The layout must contain title_activity, tv_info and rv_index. initImmersionBar and initView find
 * them through requireView, so both need the fragment's view to exist.
 */
class BzFragment : BaseVmFragment<VideoIndexViewModel>() {
    override fun layoutRes(): Int {
        return R.layout.fragment_video_bz
    }

    override fun viewModelClass() = VideoIndexViewModel::class.java

    /**
     * initView splits this on every comma into one list row per URL. An entry must hold no comma,
     * and a trailing comma would add an empty row.
     */
    var s: String =
        "https://img.example/applet20220606001.jpg,https://img.example/applet20220606002.jpg,https://img.example/applet20220606003.jpg," +
                "https://img.example/applet20220606004.jpg,https://img.example/applet20220606005.jpg,https://img.example/applet20220606006.jpg," +
                "https://img.example/applet20220606007.jpg,https://img.example/applet20220606008.jpg,https://img.example/applet20220606009.jpg," +
                "https://img.example/applet20220606010.jpg,https://img.example/applet20220606011.jpg,https://img.example/applet20220606012.jpg," +
                "https://img.example/applet20220606013.jpg,https://img.example/applet20220606014.jpg,https://img.example/applet20220606015.jpg," +
                "https://img.example/applet20220606016.jpg,https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223310.jpg," +
                "https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223311.jpg,https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223312.jpg," +
                "https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223313.jpg,https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223314.jpg," +
                "https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223315.jpg,https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223316.jpg," +
                "https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223317.jpg,https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223318.jpg," +
                "https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223319.jpg,https://img.example/%E5%BE%AE%E4%BF%A1%E5%9B%BE%E7%89%87_2022061616223320.jpg," +
                "https://img.example/_LYF1641.jpg,https://img.example/_LYF1642.jpg,https://img.example/_LYF1643.jpg," +
                "https://img.example/_LYF1644.jpg,https://img.example/_LYF1645.jpg"

    //申请存储权限，获得后保存图片
    private fun openImageActivity(view: View) {
        // Both permissions are requested together, and the save runs only when the combined result
        // reports all of them granted.
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // requestEachCombined emits once for both permissions together.
        RxPermissions(this).requestEachCombined(*permissions)
            .subscribe { permission ->
                if (permission.granted) {
                    // The save runs in the view's lifecycle scope, so it is tied to the view
                    // rather than the fragment.
                    viewLifecycleOwner.lifecycleScope.launch {
                        saveImage29(view)
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // The rationale flag means the user denied this time but can still be asked
                    // again, so only a toast is shown.
                    App.instance.showToast("拒绝存储权限不能使用该功能")
                } else {
                    //权限永久拒绝, 引导去设置页开启
                    showConfirmDialog(
                        "请开存储权限", "取消", "确认",
                        {

                        },
                        {
                            // This is the confirm callback. It opens this app's system settings
                            // page, but only while the fragment is attached to an activity.
                            activity?.let {
                                SystemUtil.openAppDetailsInSetting(it)
                            }
                        }
                    )
                }
            }
    }

    private fun setTextViewStyles(textView: TextView) {
        val paint = textView.paint
        // The width is estimated as text size times character count. For example, 14 characters at
        // 40px give a 560px gradient. CLAMP keeps the end colour for anything drawn past that
        // width.
        val width: Float = paint.textSize * textView.text.length
        val textShader: Shader = LinearGradient(
            0f, 0f, width, 0f,
            Color.parseColor("#FFFF68FF"),
            Color.parseColor("#FFFED732"),
            Shader.TileMode.CLAMP
        )
        // Setting a shader on the paint does not trigger a redraw, so invalidate is needed to show
        // the gradient.
        textView.paint.shader = textShader
        textView.invalidate()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        val immersionBar = ImmersionBar.with(this, false)
        // Passing title_activity as the title bar lets ImmersionBar offset it below the status
        // bar.
        immersionBar.titleBar(requireView().findViewById<View>(R.id.title_activity))
        immersionBar.navigationBarColor(R.color.white)
        immersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        // None of the settings above take effect until init is called.
        immersionBar.init()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initView() {
        super.initView()
        showTitle("剧照")

        val iv_info = requireView().findViewById<TextView>(R.id.tv_info)

        setTextViewStyles(iv_info)

        // The split preserves order, so adapter positions match the order of URLs in s.
        var arrayImg = s.split(",")

        var adapter = BzAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_index).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_index).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter.setList(arrayImg)

        // Here view is the long-pressed row, and that row is what gets saved. Returning true
        // consumes the long press.
        adapter.setOnItemLongClickListener { adapter, view, position ->
            openImageActivity(view)
            true
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    suspend fun saveImage29(view: View) {
        // The snapshot is taken before switching to IO because drawing a view belongs on the main
        // thread. drawToBitmap also requires the view to be laid out already.
        val actBitmap: Bitmap = view.drawToBitmap()
        withContext(Dispatchers.IO) {
            // insert creates a new entry in the shared images collection and returns its content
            // URI. A null result leads to the failure toast.
            val uri: Uri? = requireActivity().contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )

            if (uri != null) {
                requireActivity().contentResolver.openOutputStream(uri)
                    .use {
                        // compress writes a JPEG at quality 90 into the stream and returns whether
                        // it succeeded. use closes the stream afterwards in either case.
                        if (actBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                90,
                                it
                            )
                        ) {
                            showSaveToast("保存成功！")
                        } else {
                            showSaveToast("保存失败！");
                        }
                    }
            } else {
                showSaveToast("保存失败！");
            }
        }
    }

    /**
     * This is called from the IO dispatcher, so the toast is launched on a main-thread scope.
     * requireActivity throws if the fragment has been detached by the time it runs.
     */
    private fun showSaveToast(showMsg: String) = MainScope().launch {
        Toast.makeText(requireActivity(), showMsg, Toast.LENGTH_SHORT).show()
    }

}
