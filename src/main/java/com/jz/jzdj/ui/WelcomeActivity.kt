/*
 * Shows three full-screen images in a ViewPager, each inflated from the same welcome_view layout.
 * A skip text switches to a skip image on the last page. Tapping the skip text or the third page
 * runs goMain, which stores IS_FIRST_ENTER as false, opens MainActivity2 and finishes this
 * activity. The adapter reuses three pre-built views, adding them to the pager and removing them
 * as pages come and go.
 */
package com.jz.jzdj.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ktx.showStatusBar
import com.jz.jzdj.R
import com.jz.jzdj.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.ActivityHelper
import unnamed.putSpValue

class WelcomeActivity : BaseActivity(){

    override fun layoutRes(): Int {
        return R.layout.activity_welcome
    }

    override fun initImmersionBar() {
        ImmersionBar //沉浸式
            .with(this, false)
            .apply {
                navigationBarColor(R.color.transparent)
                this@WelcomeActivity.showStatusBar()
                init()
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tvWelcomeSkip = findViewById<TextView>(R.id.tv_welcome_skip)
        // The skip text leads to goMain from any page, not only the last.
        tvWelcomeSkip.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                goMain()
            }

        })
        val viewPager = findViewById<ViewPager>(R.id.welcome_viewpager)
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            // Index 2 is the last of the three pages. There the skip text becomes INVISIBLE,
            // keeping its space, and the skip image is shown. On other pages the image is GONE.
            override fun onPageSelected(i: Int) {
                when (i) {
                    2 -> {
                        findViewById<TextView>(R.id.tv_welcome_skip).setVisibility(View.INVISIBLE)
                        findViewById<ImageView>(R.id.iv_welcome_skip).setVisibility(View.VISIBLE)
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_welcome_skip).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.iv_welcome_skip).setVisibility(View.GONE)
                    }
                }
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })

        initDate()
    }
    private fun initDate() {
        //导航的效果
        val inflater = LayoutInflater.from(this)
        // Inflating with a null parent leaves each view detached until the adapter adds it to the
        // pager.
        val view1 = inflater.inflate(R.layout.welcome_view, null) //导航1
        (view1.findViewById<View>(R.id.iv_view_welcome) as AppCompatImageView).setImageResource(R.mipmap.welcome_01)
        val view2 = inflater.inflate(R.layout.welcome_view, null) //导航2
        (view2.findViewById<View>(R.id.iv_view_welcome) as AppCompatImageView).setImageResource(R.mipmap.welcome_02)
        val view3 = inflater.inflate(R.layout.welcome_view, null) //导航3
        (view3.findViewById<View>(R.id.iv_view_welcome) as AppCompatImageView).setImageResource(R.mipmap.welcome_03)
        val viewList = ArrayList<View>()
        viewList.add(view1)
        viewList.add(view2)
        viewList.add(view3)
        // Only the third page reacts to a tap, matching the skip image shown on that page.
        view3.setOnClickListener {
            goMain()
        }
        //初始化适配器
        val adptr: PagerAdapter = object : PagerAdapter() {
            // The view itself is returned as the page key, and isViewFromObject matches it by
            // identity.
            override fun instantiateItem(container: View, position: Int): Any {
                (container as ViewPager).addView(viewList[position])
                return viewList[position]
            }

            // The same view objects are reused, and a view that still has a parent cannot be added
            // again. Removing it here lets instantiateItem add it back later.
            override fun destroyItem(container: View, position: Int, `object`: Any) {
                (container as ViewPager).removeView(viewList[position])
            }

            override fun getPageTitle(position: Int): CharSequence {
                return ""
            }

            override fun getCount(): Int {
                return viewList.size
            }

            override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
                return arg0 === arg1
            }
        }
        findViewById<ViewPager>(R.id.welcome_viewpager).adapter = adptr
    }

    private fun goMain() {
        // Writing false records that the welcome pages were seen. SplashActivity reads this key
        // with a default of true.
        putSpValue(context = this, key = "IS_FIRST_ENTER", value = false)
        ActivityHelper.startActivity(MainActivity2::class.java)
        ActivityHelper.finish(WelcomeActivity::class.java)
    }

}
