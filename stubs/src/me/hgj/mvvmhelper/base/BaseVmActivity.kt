/*
 * Stand-in for MvvmHelper's BaseVmActivity: makes the screen's view model (its first type argument), puts the
 * LoadSir page states around its content, and shows what the view model's requests report: loading,
 * empty, error (then v(status), the screen's error hook) and success. The observers that do this are the
 * app's own merged classes (app.observer.*), as the minified library left them.
 */
package me.hgj.mvvmhelper.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.observer.ActivityEventObserver
import app.observer.PlayerHomeTabObserver
import app.observer.PlayerMeErrorObserver
import app.observer.PlayerProgressObserver
import me.hgj.mvvmhelper.loadsir.core.LoadService
import state.LoadStatus
import java.lang.reflect.ParameterizedType

abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {
    lateinit var mViewModel: VM
    lateinit var uiStatusManger: LoadService

    fun p(): LoadService = uiStatusManger

    fun n(): VM = mViewModel

    /** The screen's content view. */
    abstract fun initViewDataBind(): View

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    /** A request of the view model failed. */
    open fun v(loadStatus: LoadStatus) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(viewModelClass(javaClass))
        val content = initViewDataBind()
        setContentView(content)
        uiStatusManger = k7.c_2.a().register(content)
        initView(savedInstanceState)
        mViewModel.loadingChange.run {
            loading.observe(this@BaseVmActivity, PlayerHomeTabObserver(this@BaseVmActivity, 7))
            showEmpty.observe(this@BaseVmActivity, PlayerProgressObserver(this@BaseVmActivity, 3))
            showError.observe(this@BaseVmActivity, PlayerMeErrorObserver(this@BaseVmActivity, 4))
            showSuccess.observe(this@BaseVmActivity, ActivityEventObserver(this@BaseVmActivity, 5))
        }
        createObserver()
    }

    companion object {
        @JvmField
        val e = 0

        /** The view model class: the first type argument of the nearest generic superclass. */
        @Suppress("UNCHECKED_CAST")
        fun <VM> viewModelClass(cls: Class<*>): Class<VM> {
            var type = cls.genericSuperclass
            while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
            return type.actualTypeArguments[0] as Class<VM>
        }
    }
}
