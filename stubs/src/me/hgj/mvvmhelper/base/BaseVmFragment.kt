/*
 * Stand-in for MvvmHelper's BaseVmFragment: the fragment twin of BaseVmActivity; lazyLoadData() runs on the
 * first resume, i(status) is the error hook.
 */
package me.hgj.mvvmhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.observer.ActivityEventObserver
import app.observer.PlayerHomeTabObserver
import app.observer.PlayerMeErrorObserver
import app.observer.PlayerProgressObserver
import me.hgj.mvvmhelper.loadsir.core.LoadService
import state.LoadStatus

abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var uiStatusManger: LoadService
    private var firstResume = true

    fun c(): LoadService = uiStatusManger

    abstract fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    open fun lazyLoadData() {}

    /** A request of the view model failed. */
    open fun i(loadStatus: LoadStatus) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewModel = ViewModelProvider(this).get(BaseVmActivity.viewModelClass(javaClass))
        uiStatusManger = k7.c_2.a().register(initViewDataBind(inflater, container))
        return uiStatusManger.a
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstResume = true
        initView(savedInstanceState)
        mViewModel.loadingChange.run {
            loading.observe(viewLifecycleOwner, PlayerHomeTabObserver(this@BaseVmFragment, 8))
            showEmpty.observe(viewLifecycleOwner, PlayerProgressObserver(this@BaseVmFragment, 4))
            showError.observe(viewLifecycleOwner, PlayerMeErrorObserver(this@BaseVmFragment, 5))
            showSuccess.observe(viewLifecycleOwner, ActivityEventObserver(this@BaseVmFragment, 6))
        }
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            lazyLoadData()
        }
    }

    companion object {
        @JvmField
        val d = 0
    }
}
