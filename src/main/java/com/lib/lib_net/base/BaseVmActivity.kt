package com.lib.lib_net.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lib.lib_net.R
import com.lib.lib_net.databinding.ActivityBaseBinding
import loadstate.RequestErrorStatus
import me.hgj.mvvmhelper.ext.a_2
import java.lang.reflect.ParameterizedType

/**
 * A screen with its view model (the first type argument of the screen's class): the title bar that
 * [getTitleBarView] gives above the content that [initViewDataBind] gives, in activity_base; the view model's
 * request states go to the screen: loading dialog, success, empty, error.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mViewModel: VM

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initViewDataBind(): View

    open fun getTitleBarView(): View? = null

    open fun showToolBar(): Boolean = true

    open fun initImmersionBar() {}

    open fun getLoadingView(): View? = null

    open fun onRequestSuccess() {}

    open fun onRequestEmpty(loadStatus: RequestErrorStatus) {}

    open fun onRequestError(loadStatus: RequestErrorStatus) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(0) as Class<VM>]
        val base = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(base.root)
        getTitleBarView()?.let { if (showToolBar()) base.rootLayout.addView(it, 0) }
        base.root.findViewById<FrameLayout>(R.id.baseContentView).addView(initViewDataBind())
        initImmersionBar()
        initView(savedInstanceState)
        mViewModel.loadingChange.run {
            loading.observe(this@BaseVmActivity) {
                if (it.isShow) a_2.d(this@BaseVmActivity, it.loadingMessage, it.cancelAction) else a_2.a(this@BaseVmActivity)
            }
            showEmpty.observe(this@BaseVmActivity) { onRequestEmpty(RequestErrorStatus(it.requestCode, it.errorCode, it.errMessage)) }
            showError.observe(this@BaseVmActivity) { onRequestError(RequestErrorStatus(it.requestCode, it.errorCode, it.errMessage)) }
            showSuccess.observe(this@BaseVmActivity) { onRequestSuccess() }
        }
    }

    /** A type argument of the nearest generic superclass of the screen's class. */
    protected fun typeArgument(index: Int): Class<*> {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return type.actualTypeArguments[index] as Class<*>
    }
}
