/*
 * Stand-in for MvvmHelper's BaseViewModel: the page-state events its requests send to the screen that owns it
 * (see me.hgj.mvvmhelper.ext.rxHttpRequest and BaseVmActivity/BaseVmFragment).
 */
package me.hgj.mvvmhelper.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import state.LoadStatus
import state.LoadingEvent

open class BaseViewModel : ViewModel() {
    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        val loading = MutableLiveData<LoadingEvent>()
        val showEmpty = MutableLiveData<LoadStatus>()
        val showError = MutableLiveData<LoadStatus>()
        val showSuccess = MutableLiveData<Boolean>()
    }
}
