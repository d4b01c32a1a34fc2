/*
 * Embeds a DPSdk draw widget in fl_draw and forwards this fragment's lifecycle to the widget's
 * fragment. The widget is built at most once, by either of two paths. One is onViewCreated, when
 * the SDK already reports success. The other is eventHandler, which is registered with EventCenter
 * when the view is created and removed on destroy, and which acts on a visible VisibilityEvent.
 * hasInitDraw keeps the two paths from both building. DrawEventListener only logs the widget's
 * callbacks.
 */
package com.jz.jzdj.ui.fragment

import ads.DrawEventRegistrar
import ads.DrawEventRemover
import android.os.Bundle
import android.util.Log
import android.view.View
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.jz.jzdj.R
import com.jz.jzdj.app.advido.MediaInitHelper
import com.jz.jzdj.app.base.BaseFragment
import com.jz.jzdj.databinding.FragmentTwoBinding
import draw.DrawHolder
import event.DrawEvent
import event.EventCenter
import eventtype.VisibilityEvent
import header.DrawInitRunnable
import me.hgj.mvvmhelper.base.BaseViewModel

class DrawFragment : BaseFragment<BaseViewModel, FragmentTwoBinding>() {

    var widget: IDPWidget? = null


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onViewCreated, which registers a DrawEventRegistrar wrapping this same
        // eventHandler instance.
        val eventCenter = EventCenter.get()
        val remover = DrawEventRemover(eventHandler)
        try {
            eventCenter.listeners.remove(remover)
        } catch (e: Throwable) {
            // 移除失败时忽略
        }
    }

    /**
     * These forwards use safe calls, so until the widget exists they only log. After that, the SDK
     * fragment gets the same hidden, pause, resume and hint changes as this one.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("DrawFragment", "onHiddenChanged $hidden")
        widget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        Log.d("DrawFragment", "onPause")
        widget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d("DrawFragment", "onResume")
        widget?.fragment?.onResume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d("DrawFragment", "setUserVisibleHint $isVisibleToUser")
        widget?.fragment?.userVisibleHint = isVisibleToUser
    }

    /**
     * Both creation paths set this right after calling initDrawWidget, even when that call only
     * scheduled a retry, so neither path starts a second build.
     */
    var hasInitDraw = false

    // 初始化 DrawWidget 的独立方法
    fun initDrawWidget() {
        // 初始化检查，未完成则稍后重试
        if (!MediaInitHelper.isDPInited) {
            // Until MediaInitHelper.isDPInited is set, nothing is built and a DrawInitRunnable is
            // posted on the view for 100 ms later. If the view is null, nothing is posted.
            view?.postDelayed(DrawInitRunnable(this, 1), 100)
            return
        }
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a DrawHolder.
        if (DrawHolder.instance == null) {
            synchronized(DrawHolder::class.java) {
                if (DrawHolder.instance == null) {
                    DrawHolder.instance = DrawHolder()
                }
            }
        }
        val drawParams = DPWidgetDrawParams.obtain().adOffset(0).titleTopMargin(30)
            .drawContentType(3)
            .hideClose(true, null)

        drawParams.listener(DrawEventListener())
        widget = DPSdk.factory().createDraw(drawParams)
        // Copies this fragment's current hint before the widget fragment is attached, so it starts
        // in step with later setUserVisibleHint forwards.
        widget?.fragment?.userVisibleHint = userVisibleHint
        widget?.let {
            // childFragmentManager can't be used while the fragment is detached, so the commit is
            // skipped then. replace swaps out any fragment already in fl_draw, and the commit runs
            // at once even after state is saved.
            if (isAdded) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fl_draw, it.fragment)
                    .commitNowAllowingStateLoss() // 保证立即提交
            }
        }

    }

    class DrawEventListener : IDPDrawListener() {
        override fun onDPClose() {
            Log.d("DrawFragment", "onDPClose")
        }

        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
            Log.d("DrawFragment", "onDPRequestSuccess")
        }

        override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
            Log.d("DrawFragment", "onDPRequestFail")
        }

        override fun onDPVideoCompletion(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPVideoCompletion: ")
        }

        override fun onDPVideoPlay(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPVideoPlay")
        }

        override fun onDPVideoPause(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPVideoPause")
        }

        override fun onDPVideoContinue(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPVideoContinue")
        }

        override fun onDPPageChange(position: Int) {
            Log.d("DrawFragment", "onDPPageChange: $position")
        }

        override fun onDPRequestStart(map: Map<String, Any>?) {
            Log.d("DrawFragment", "onDPRequestStart")
        }

        override fun onDPRefreshFinish() {
            Log.d("DrawFragment", "onDPRefreshFinish")
        }

        override fun onDPVideoOver(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPVideoOver")
        }

        override fun onDPClickShare(map: MutableMap<String, Any>?) {
            Log.d("DrawFragment", "onDPClickShare $map")
        }

        override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPClickLike")
        }

        override fun onDPClickAuthorName(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPClickAuthorName")
        }

        override fun onDPClickAvatar(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPClickAvatar")
        }

        override fun onDPClickComment(map: Map<String, Any>) {
            Log.d("DrawFragment", "onDPClickComment")
        }
    }

    /**
     * Acts only on a VisibilityEvent with visible true, and only before the first build. All other
     * events are ignored.
     */
    val eventHandler: (DrawEvent) -> Unit = { event ->
        if (event is VisibilityEvent) {
            if (event.visible) {
                // 先检查初始化状态
                if (!hasInitDraw) {
                    initDrawWidget()
                    hasInitDraw = true
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventCenter = EventCenter.get()
        val registrar = DrawEventRegistrar(eventHandler)
        if (!eventCenter.listeners.contains(registrar)) {
            eventCenter.listeners.add(registrar)
        }

        // This path checks DPSdk.isInitSuccess, while initDrawWidget checks
        // MediaInitHelper.isDPInited, so a build started here can still be deferred.
        if (DPSdk.isInitSuccess() && !hasInitDraw) {
            // 初始化完成再创建组件
            initDrawWidget()
            hasInitDraw = true
        }
    }

    override fun initView() {

    }

    companion object
}
