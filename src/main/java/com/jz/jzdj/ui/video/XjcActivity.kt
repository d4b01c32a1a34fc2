/*
 * Shows the details of one XjcBean passed in through the launching intent. When the activity is
 * created, the parcel stored under "data" sets the title. Its cover loads into the background
 * image, and its author, read count and content fill three text views.
 */
package com.jz.jzdj.ui.video

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseActivity
import com.jz.jzdj.model.bean.video.XjcBean
import com.jz.jzdj.util.GlideImageLoader
import com.gyf.immersionbar.ImmersionBar

class XjcActivity : BaseActivity() {
    override fun layoutRes(): Int = R.layout.activity_xiaojuchang

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this, false).apply {
            statusBarView(findViewById(R.id.title_activity))
            statusBarColor(R.color.bg_color)
            statusBarDarkFont(true, 0.2f)
            showStatusBar()
        }.init()
    }

    private fun initView() {
        // If the intent has no "data" extra, the let block is skipped and the layout's default
        // content stays.
        intent.getParcelableExtra<XjcBean>("data")?.let {
            showTitle(it.title)

            val coverImg = it.coverImg
            GlideImageLoader.displayImage(coverImg, findViewById<ImageView>(R.id.iv_bg))

            // The author is joined directly with no colon. The read count is joined to its label,
            // so readNum 1500 shows "阅读量：1500".
            findViewById<TextView>(R.id.tv_02).text = "投稿作者" + it.author
            findViewById<TextView>(R.id.tv_03).text = "阅读量：" + it.readNum
            findViewById<TextView>(R.id.tv_04).text = it.content

        }
    }

    /**
     * initView runs after super.onCreate, because its findViewById lookups only find views once
     * the content view is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()

    }
}
