/*
 * Fragment base that creates a view model and a binding in onCreateView. onViewCreated then runs
 * initView and onBindViewClick and passes the view model's loading, empty, error and success
 * events to the overridable hooks while the view lives. lazyLoadData runs on the first onResume
 * after each view creation.
 */
package com.lib.lib_net.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import loadstate.RequestErrorStatus
import me.hgj.mvvmhelper.base.BaseVmActivity
import me.hgj.mvvmhelper.ext.a_2

/**
 * The com.lib fragments' base: the view model (first type argument), the data binding (getLayoutId, else the
 * second type argument's inflate), lazyLoadData on the first resume, and the view model's request states.
 */
abstract class BaseDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {
    lateinit var mViewModel: VM
    lateinit var mBind: DB
    private var firstResume = true

    abstract fun initView(savedInstanceState: Bundle?)

    open fun getLayoutId(): Int = 0

    open fun lazyLoadData() {}

    open fun onBindViewClick() {}

    open fun onRequestSuccess() {}

    open fun onRequestEmpty(loadStatus: RequestErrorStatus) {}

    open fun onRequestError(loadStatus: RequestErrorStatus) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so a recreated view gets the same view model instance.
        mViewModel = ViewModelProvider(this).get(BaseVmActivity.viewModelClass(javaClass))
        // A nonzero layout id picks DataBindingUtil; 0 falls back to the reflective inflate of the
        // second type argument.
        mBind = if (getLayoutId() != 0) DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        else BaseVBActivity.inflateBinding(javaClass, inflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so a view rebuilt from the back stack loads its data again on its next
        // resume.
        firstResume = true
        initView(savedInstanceState)
        onBindViewClick()
        mViewModel.loadingChange.run {
            // Observing with viewLifecycleOwner ties the observers to this view, so a rebuilt view
            // registers fresh ones instead of adding duplicates.
            loading.observe(viewLifecycleOwner) {
                if (it.isShow) a_2.e(this@BaseDbFragment, it.loadingMessage) else a_2.b(this@BaseDbFragment)
            }
            // Each empty or error event becomes a RequestErrorStatus built from its request code,
            // error code and message.
            showEmpty.observe(viewLifecycleOwner) { onRequestEmpty(RequestErrorStatus(it.requestCode, it.errorCode, it.errMessage)) }
            showError.observe(viewLifecycleOwner) { onRequestError(RequestErrorStatus(it.requestCode, it.errorCode, it.errMessage)) }
            showSuccess.observe(viewLifecycleOwner) { onRequestSuccess() }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
            lazyLoadData()
        }
    }
}
