/*
 * Shows a swipeable preview of a list of image strings passed in the launch extras, with a
 * "current/total" counter above it. goPage starts the activity with the list, and onCreate sets
 * the title before calling initDate. initDate reads the list back, builds one page view per image,
 * loads each image with GlideImageLoader, and installs a PagerAdapter over those prebuilt views. A
 * page-change listener added afterwards keeps the counter in step with the selected page.
 */
package com.jz.jzdj.ui.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseActivity
import com.jz.jzdj.util.GlideImageLoader
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper

/**
 * Description ：大图查看
 */
class ImagePreviewActivity : BaseActivity() {

    companion object {
        /**
         * Stores the list under the "list" key, which initDate reads back with getSerializable.
         */
        fun goPage(list: ArrayList<String>){
            ActivityHelper.startActivity(
                ImagePreviewActivity::class.java,
                mapOf(
                    Pair("list", list)
                )
            )
        }
    }

    /**
     * Holds an empty list until initDate replaces it with the passed list; onPageSelected reads
     * its size for the counter total.
     */
    var imgList:ArrayList<String> = ArrayList()

    private fun initDate(){
        imgList = intent.extras?.getSerializable("list") as ArrayList<String>
        val countTextView = findViewById<TextView>(R.id.tv_count)
        // The counter starts on the first page, so three images show "1/3".
        countTextView.text = "1/${imgList.size}"
        val flater = LayoutInflater.from(this)
        val views = ArrayList<View>()
        // Every page is inflated up front, one per string, so the adapter only attaches and
        // detaches these same view instances.
        imgList.forEachIndexed{ index, it ->
            val vp = flater.inflate(R.layout.welcome_view, null)
            // tapping the last image closes the preview
            if(index==imgList.size-1){
                // Only the last page gets this click listener, so tapping any earlier image does
                // nothing.
                vp.setOnClickListener {
                    finish()
                }
            }
            val imageView = vp.findViewById<AppCompatImageView>(R.id.iv_img)
            GlideImageLoader.displayImage(it,imageView)
            views.add(vp)
        }
        val viewPager = findViewById<ViewPager>(R.id.welcome_viewpager)
        viewPager.adapter = object : PagerAdapter() {

            override fun getCount(): Int {
                return views.size
            }

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough to match a view to its key.
                return view === `object`
            }

            override fun destroyItem(container: View, position: Int, `object`: Any) {
                (container as ViewPager).removeView(views[position])
            }

            override fun instantiateItem(container: View, position: Int): Any {
                (container as ViewPager).addView(views[position])
                return views[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return ""
            }

        }
    }

    override fun layoutRes(): Int = R.layout.activity_image_preview

    override fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.titleBar(findViewById(R.id.title_activity))
        immersionBar.statusBarColor(R.color.color_383838)
        immersionBar.statusBarDarkFont(true, 0.2f)
        showStatusBar()
        immersionBar.init()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showTitle("预览")

        initDate()


        val viewPager = findViewById<ViewPager>(R.id.welcome_viewpager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }
            override fun onPageSelected(position: Int) {
                val countTextView = findViewById<TextView>(R.id.tv_count)
                // The position is zero-based, so selecting the second of three pages shows "2/3".
                countTextView.text = "${position+1}/${imgList.size}"
            }

            override fun onPageScrollStateChanged(arg0: Int) {
            }
        })

    }
}
