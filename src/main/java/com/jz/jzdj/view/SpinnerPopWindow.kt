/*
 * A dropdown popup that lists strings in a vertical RecyclerView with dividers. When a row is
 * tapped, it dismisses itself and reports the row's position through fn. The height is 35dp per
 * row, capped at five rows: 3 items give 105dp, 8 items give 175dp, and an empty list gives zero
 * height.
 */
package com.jz.jzdj.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jz.jzdj.R
import com.jz.jzdj.adapter.SpinnerAdapter

import unnamed.dpToPx

class SpinnerPopWindow(activity: Activity, private val dataList: ArrayList<String>,private val fn:(Int)->Unit) :
    PopupWindow(activity) {
    private val mActivity: Activity = activity


    init {
        init()
    }

    private fun init() {
        //设置 view
        val view: View = LayoutInflater.from(mActivity)
            .inflate(R.layout.dropdown_spinner, mActivity.window.decorView as ViewGroup, false)
        contentView = view
        //宽度
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        //高度
        height =
            35.dpToPx().toInt() * if (dataList.size <= 5) dataList.size else 5
        // 点击外面可以取消显示
        isFocusable = true

        //透明背景
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val adapter = SpinnerAdapter(list = dataList)

        val linearLayoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.spinner_lv).layoutManager = linearLayoutManager
        view.findViewById<RecyclerView>(R.id.spinner_lv).adapter = adapter
        //分割线

        val divider: Drawable? = ContextCompat.getDrawable(mActivity, R.drawable.divider)
        // If the drawable lookup returns null, SimpleItemDecoration loads the same resource
        // itself.
        val itemDecoration:SimpleItemDecoration = SimpleItemDecoration(mActivity,divider,RecyclerView.VERTICAL)
        view.findViewById<RecyclerView>(R.id.spinner_lv).addItemDecoration(itemDecoration)
        // The popup is dismissed before the callback runs, so the callback sees it already closed.
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            fn.invoke(position)
        }

    }
}
