package com.lib.lib_net.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import loadstate.RequestErrorStatus
import me.hgj.mvvmhelper.base.BaseVmActivity
import me.hgj.mvvmhelper.ext.a_2
import java.lang.reflect.ParameterizedType

/**
 * The com.lib screens' base: makes the view model (first type argument) and the view binding (second, by
 * its static inflate), puts the title bar above the content, and hands the view model's request states to
 * the screen: loading dialog, success, empty, error.
 */
abstract class BaseVBActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var mBind: VB

    abstract fun initView(savedInstanceState: Bundle?)

    open fun getTitleBarView(): View? = null

    open fun showToolBar(): Boolean = true

    open fun initImmersionBar() {}

    open fun getLoadingView(): View? = null

    open fun onRequestSuccess() {}

    open fun onRequestEmpty(loadStatus: RequestErrorStatus) {}

    open fun onRequestError(loadStatus: RequestErrorStatus) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(BaseVmActivity.viewModelClass(javaClass))
        mBind = inflateBinding(javaClass, layoutInflater)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        if (showToolBar()) getTitleBarView()?.let { content.addView(it) }
        content.addView(mBind.root, LinearLayout.LayoutParams(-1, -1))
        setContentView(content)
        initImmersionBar()
        initView(savedInstanceState)
        mViewModel.loadingChange.run {
            loading.observe(this@BaseVBActivity) {
                if (it.isShow) a_2.d(this@BaseVBActivity, it.loadingMessage, it.cancelAction) else a_2.a(this@BaseVBActivity)
            }
            showEmpty.observe(this@BaseVBActivity) { onRequestEmpty(RequestErrorStatus(it.requestCode, it.errorCode, it.errMessage)) }
            showError.observe(this@BaseVBActivity) { onRequestError(RequestErrorStatus(it.requestCode, it.errorCode, it.errMessage)) }
            showSuccess.observe(this@BaseVBActivity) { onRequestSuccess() }
        }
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
