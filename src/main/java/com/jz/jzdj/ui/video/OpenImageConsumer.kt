/*
 * Handles the result of a single runtime permission request for one view. Once the permission is
 * granted, it launches saveImage29 on the fragment's view lifecycle scope. A refusal that may
 * still be asked again only shows a toast. A permanent refusal offers a dialog that leads to the
 * app's system settings page.
 */
package com.jz.jzdj.ui.video

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jz.jzdj.app.App
import com.jz.jzdj.util.SystemUtil
import com.tbruyelle.rxpermissions3.Permission
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import unnamed.showToast

class OpenImageConsumer(
    private val fragment: XjcFragment,
    private val view: View
) : Consumer<Permission> {

    /**
     * Runs once for each Permission the request emits. The three branches are exclusive and
     * checked in order: granted first, then whether a rationale may still be shown.
     */
    override fun accept(permission: Permission) {
        if (permission.granted) {
            // 用户已经同意该权限
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.saveImage29(view)
            }

        } else if (permission.shouldShowRequestPermissionRationale) {
            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
            App.instance.showToast("拒绝存储权限不能使用该功能")

        } else {
            // 用户拒绝了该权限，并且选中『不再询问』
            fragment.showConfirmDialog(
                "请开存储权限",
                "取消",
                "确认",
                {},
                {
                    // 进入设置页
                    fragment.activity?.let { it1 -> SystemUtil.openAppDetailsInSetting(it1) }
                }
            )
        }
    }
}
