/*
 * Shows a vertical list of entries parsed from the JSON array in s, and opens XjcActivity with
 * whichever entry is tapped. initView parses s with Gson, attaches an XjcAdapter and a vertical
 * layout manager to rv_index, and registers the click handler. initImmersionBar styles the status
 * bar around the title view. A separate save path requests storage permissions, then saveImage29
 * renders a view to a bitmap on the main thread and writes it as a JPEG into MediaStore on the IO
 * dispatcher, reporting the outcome by toast.
 */
package com.jz.jzdj.ui.video

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.TypeReference
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseVmFragment
import com.jz.jzdj.model.bean.video.XjcBean
import com.jz.jzdj.viewmode.video.VideoIndexViewModel
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityHelper

class XjcFragment : BaseVmFragment<VideoIndexViewModel>() {

    /**
     * JSON array of objects, each with name and url fields, read once by initView. Because it is a
     * public var, a value assigned before initView runs changes what the list shows.
     */
    var s: String = "[\n" +
            "    {\n" +
            "        \"name\": \"传承千年\",\n" +
            "        \"url\": \"https://img0.baidu.com/it/u=3171974848,1637079069&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"跳伞\",\n" +
            "        \"url\": \"https://img1.baidu.com/it/u=1489666454,1902056888&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=750\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"淡定\",\n" +
            "        \"url\": \"https://img2.baidu.com/it/u=1141750373,3033775463&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"起飞\",\n" +
            "        \"url\": \"https://img1.baidu.com/it/u=2574251444,3357103495&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=751\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"电影\",\n" +
            "        \"url\": \"https://img0.baidu.com/it/u=2754216184,2234238076&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=750\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"客户\",\n" +
            "        \"url\": \"https://img1.baidu.com/it/u=3259930078,531397324&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"spiderman\",\n" +
            "        \"url\": \"https://tse4-mm.cn.bing.net/th/id/OIP-C.jcKQTpbc-5cuYb7qvKL92QHaLW?w=203&h=303&c=7&r=0&o=5&dpr=2&pid=1.7\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"抑郁患者\",\n" +
            "        \"url\": \"https://tse4-mm.cn.bing.net/th/id/OIP-C.LzSRhDh9g0kQJzRigiX-bAHaLM?w=203&h=304&c=7&r=0&o=5&dpr=2&pid=1.7\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"爱国\",\n" +
            "        \"url\": \"https://tse4-mm.cn.bing.net/th/id/OIP-C.r-CYDcrN-x8HENl-zUB6-QHaML?w=203&h=304&c=7&r=0&o=5&dpr=2&pid=1.7\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"name\": \"奶奶\",\n" +
            "        \"url\": \"https://tse4-mm.cn.bing.net/th/id/OIP-C.-4fLgKCKOev2Q9k48A5PVQHaLO?w=203&h=303&c=7&r=0&o=5&dpr=2&pid=1.7\"\n" +
            "    }\n" +
            "]"

    private fun openImageActivity(view: View) {
        // The subscriber receives a single Boolean that is true only when both permissions are
        // granted. On any denial nothing happens and no toast is shown.
        RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { allGranted ->
                    // Save the view as an image once storage access is granted
                    if (allGranted) {
                        // saveImage29 is a suspend function, so it needs a coroutine, and
                        // MainScope starts it on the main dispatcher.
                        MainScope().launch { saveImage29(view) }
                    }
                }
    }

    /**
     * Estimates the text width as textSize times the character count. For example, a 40px size
     * with 5 characters gives a 200px-wide horizontal gradient starting at x=0. CLAMP repeats the
     * end colour past that width, so longer rendered text keeps the last colour.
     */
    private fun setTextViewStyles(textView: TextView) {
        val paint = textView.paint

        // 获取文本的宽度
        val width = paint.textSize * textView.text.length

        // 创建线性渐变
        val shader = LinearGradient(0f,
                0f,
                width,
                0f,
                Color.parseColor("#FFFF68FF"),
                Color.parseColor("#FFFED732"),
                Shader.TileMode.CLAMP)
        // The shader goes on the TextView's own paint, so it colours all text that view draws from
        // now on.
        paint.shader = shader

        // 刷新TextView以应用新的样式
        textView.invalidate()
    }

    /**
     * saveImage29 calls this from the IO dispatcher, so the toast is launched on the main thread,
     * where Android requires toasts to be shown.
     */
    private fun showSaveToast(showMsg: String) = MainScope().launch {
        Toast.makeText(requireActivity(), showMsg, Toast.LENGTH_SHORT).show()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        //设置共同沉浸式样式
        ImmersionBar.with(this, false).apply {
            // Passes title_activity as the title bar so ImmersionBar can offset it to sit below
            // the status bar.
            titleBar(requireView().findViewById<View>(R.id.title_activity))
            statusBarColor(2131034273)
            statusBarDarkFont(true, 0.2f)
            this@XjcFragment.showStatusBar()
            // init applies everything configured above, so it must stay the last call in this
            // block.
            init()
        }
    }

    override fun initView() {
        super.initView()

        showTitle("小剧场")

        // If s is malformed, the exception is only printed, no adapter is attached, and the list
        // stays empty.
        try {
            // The TypeReference supplies the full generic type List<XjcBean>, so Gson builds
            // XjcBean elements instead of generic maps.
            val parseObject = Gson().fromJson<List<XjcBean>>(s,
                    object : TypeReference<List<XjcBean>>() {
                    }.type)
            val jzIndexAdapter = XjcAdapter()
            requireView().findViewById<RecyclerView>(R.id.rv_index).adapter = jzIndexAdapter
            jzIndexAdapter.setList(parseObject)
            requireView().findViewById<RecyclerView>(R.id.rv_index).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // The position indexes the adapter's list, and the cast assumes every item is an
            // XjcBean, which holds for the list set above.
            jzIndexAdapter.setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position) as XjcBean
                // The tapped bean is handed over under the key "data".
                ActivityHelper.startActivity(XjcActivity::class.java,
                        parentFragmentManager,
                        mapOf("data" to item))
            }
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
    }

    suspend fun saveImage29(view: View): Unit =
            withContext(Dispatchers.IO) {
                // View drawing must happen on the main thread, so only this step leaves the IO
                // dispatcher. drawToBitmap throws if the view has not been laid out yet.
                val bitmap = withContext(Dispatchers.Main) { view.drawToBitmap() }
                // The ContentValues is empty, so MediaStore chooses the name and type defaults
                // itself. A null result from insert falls through to the failure toast below.
                val uri = requireActivity().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ContentValues())
                if (uri != null) {
                    requireActivity().contentResolver.openOutputStream(uri).use {
                        // Compresses at JPEG quality 90. A false result reports failure, and use
                        // closes the stream in both cases.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)) {
                            showSaveToast("保存成功！")
                        } else {
                            showSaveToast("保存失败！")
                        }
                    }
                } else {
                    showSaveToast("保存失败！")
                }
            }

    override fun viewModelClass() = VideoIndexViewModel::class.java

    override fun layoutRes() = R.layout.fragment_video_xjc
}
