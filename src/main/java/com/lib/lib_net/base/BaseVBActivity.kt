package com.lib.lib_net.base

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** A screen whose content is the view binding of its second type argument. */
abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM>() {
    lateinit var mBind: VB

    override fun initViewDataBind(): View {
        mBind = inflateBinding(javaClass, layoutInflater)
        return mBind.root
    }

    companion object {
        /** The binding of a screen: its second type argument's static inflate(LayoutInflater). */
        @Suppress("UNCHECKED_CAST")
        fun <VB> inflateBinding(cls: Class<*>, inflater: LayoutInflater): VB {
            var type = cls.genericSuperclass
            while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
            val binding = type.actualTypeArguments[1] as Class<*>
            return binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
        }
    }
}
