/*
 * Gives fragments a typed ViewModel plus a fixed startup order, a one-time lazy load,
 * token-refresh handling and an app update check. onViewCreated builds the ViewModel, then calls
 * observe, initData and initView in that order, so subclasses that override these can rely on
 * mViewModel being ready. onResume runs lazyLoadData only the first time it fires.
 * updateCheckUseApi picks one of two version endpoints by URL; each shows a progress dialog,
 * compares the remote build with the installed one, and reports back through showUpdate or
 * showLatest.
 */
package com.jz.jzdj.base

import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jz.jzdj.app.App
import com.jz.jzdj.R
import com.jz.jzdj.model.api.RetrofitClient
import com.jz.jzdj.model.bean.FirimVersionBean
import com.jz.jzdj.model.bean.PgyerVersionBean
import com.jz.jzdj.ui.login.LoginActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ActivityHelper
import unnamed.putMkvStrValue

/**
 * Subclasses give the ViewModel type through VM and return its Class from viewModelClass, which
 * ViewModelProvider uses to create or reuse the instance.
 */
abstract class BaseVmFragment<VM : BaseViewModel> : BaseFragment() {
    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM

    /**
     * 获取当前ViewModel的Class对象
     */
    abstract fun viewModelClass(): Class<VM>

    /**
     * 初始化ViewModel
     */
    private fun initViewModel() {
        //通过子类传递过来的ViewModel的Class对象，去创建ViewModel
        mViewModel = ViewModelProvider(this)[this.viewModelClass()]
    }

    /**
     初始化数据
     */
    open fun initData(){

    }

    /**
     * 初始化视图
     */
    open fun initView() {

    }

    /**
     * 观察数据
     */
    open fun observe() {
        //没登录相关逻辑
        mViewModel.loginStatusInvalid.observe(viewLifecycleOwner) {

        }
        //刷新token的结果回调
        mViewModel.refreshTokenResult?.observe(viewLifecycleOwner) { resutBean ->
            //刷新token有结果，直接保存token，就不做具体操作
            if (null != resutBean) {
                // A non-null refresh result replaces both stored tokens; a null one sends the user
                // to LoginActivity through ActivityHelper.startActivityFinishOther.
                putMkvStrValue("ACCESS_TOKEN", resutBean.access_token)
                putMkvStrValue("REFRESH_TOKEN", resutBean.refresh_token)
            } else {
                //刷新token没结果，跳转登录
                ActivityHelper.startActivityFinishOther(LoginActivity::class.java)
            }
        }

    }

    /**
     * Fragment中，只有首次进入会调到这个
     */
    open fun lazyLoadData() {

    }

    /**
     * The flag lives as long as the fragment instance, so returning to the fragment triggers only
     * onResume and not another lazy load.
     */
    private var lazyLoaded = false //Fragment中，只有当接口页面第一次进入时，才会执行到这儿，当切换回来时，不会调到这，只会走到onResume，这个有用。
    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoadData()
            lazyLoaded = true
        }
    }

    /**
     * initViewModel must come first because observe reads the lateinit mViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observe()
        initData()
        initView()
    }

    /**
     * @param showLatest 如果为null，则不提示已是最新版本.
     */
    fun updateCheckUseApi(updateUrl:String,showUpdate: (newVersion: Long) -> Unit, showLatest: (() -> Unit)? = null) {
        // Any URL not containing "pgyer" goes to the Firim check.
        if (updateUrl.contains("pgyer")) {
            updateCheckUsePgyerApi( showUpdate, showLatest)
        } else {
            updateCheckUseFirimApi(showUpdate, showLatest)
        }
    }

    /**
     * @param showLatest 如果为null，则不提示已是最新版本.
     */
    private fun updateCheckUseFirimApi(showUpdate: (newVersion: Long) -> Unit, showLatest: (() -> Unit)? = null) {
        // Each callback dismisses this dialog before it handles the result.
        showProgressDialog(R.string.zdjzdj48)
        RetrofitClient.moreApiService.getFirimVersion("YOUR_FIRIM_APP_ID", "YOUR_FIRIM_API_TOKEN")
            .enqueue(object : Callback<FirimVersionBean?> {
                override fun onResponse(call: Call<FirimVersionBean?>, response: Response<FirimVersionBean?>) {
                    dismissProgressDialog()
                    val value = response.body()
                    // With a null body neither callback runs, so the caller hears nothing.
                    if (value != null) {
                        val versionName = unnamed.versionName(App.Companion.instance)
                        val versionCode = unnamed.versionCode(App.Companion.instance)
                        // An update is offered only when the version names match and the remote
                        // build is higher; for example, local code 5 against remote build 7 calls
                        // showUpdate(7). A different name calls showLatest.
                        if (versionName == value.versionShort && versionCode < value.build.toLong()) {
                            showUpdate.invoke(value.build.toLong())
                        } else {
                            showLatest?.invoke()
                        }
                    }
                }

                // A failed request is treated as already up to date, so showLatest runs if it was
                // given.
                override fun onFailure(call: Call<FirimVersionBean?>, t: Throwable) {
                    dismissProgressDialog()
                    //请求失败当做已是最新版本
                    showLatest?.invoke()
                }
            })
    }

    /**
     * @param showLatest 如果为null，则不提示已是最新版本.
     */
    private fun updateCheckUsePgyerApi(showUpdate: (newVersion: Long) -> Unit, showLatest: (() -> Unit)? = null) {
        showProgressDialog(R.string.zdjzdj48)
        val parameters = ArrayMap<String, String>()
        parameters["_api_key"] = "YOUR_PGYER_API_KEY"
        parameters["appKey"] = "YOUR_PGYER_APP_KEY"
        // Sends the installed version name as the buildVersion parameter.
        parameters["buildVersion"] = unnamed.versionName(App.Companion.instance)
        RetrofitClient.moreApiService.getPgyerVersion(parameters).enqueue(object : Callback<PgyerVersionBean?> {
            override fun onResponse(call: Call<PgyerVersionBean?>, response: Response<PgyerVersionBean?>) {
                dismissProgressDialog()
                val value = response.body()
                if (value != null) {
                    val versionName = unnamed.versionName(App.Companion.instance)
                    val versionCode = unnamed.versionCode(App.Companion.instance)
                    // The data!! reads come after the buildVersion equality check, so they run
                    // only when that check has passed. The rest follows the same rule as the Firim
                    // check.
                    if (versionName == value.data?.buildVersion && versionCode < value.data!!.buildVersionNo.toLong()) {
                        showUpdate.invoke(value.data!!.buildVersionNo.toLong())
                    } else {
                        showLatest?.invoke()
                    }
                }
            }

            override fun onFailure(call: Call<PgyerVersionBean?>, t: Throwable) {
                dismissProgressDialog()
                //请求失败当做已是最新版本
                showLatest?.invoke()
            }
        })
    }

}
