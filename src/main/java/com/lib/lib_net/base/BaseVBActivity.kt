package com.lib.lib_net.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

/** A screen whose content is the view binding of its second type argument. */
abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {
    lateinit var mBind: VB

    @Suppress("UNCHECKED_CAST")
    override fun initViewDataBind(): View {
        mBind = typeArgument(1).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        return mBind.root
    }
}
