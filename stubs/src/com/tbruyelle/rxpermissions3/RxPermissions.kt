/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only): asks for permissions through the
 * host activity and emits the answers as RxJava 3 observables. Called members only.
 */
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable

class RxPermissions private constructor(private val activity: () -> FragmentActivity) {
    constructor(activity: FragmentActivity) : this({ activity })
    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    private fun answer(name: String): Permission {
        val host = activity()
        if (ContextCompat.checkSelfPermission(host, name) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(host, arrayOf(name), 42)
        }
        val granted = ContextCompat.checkSelfPermission(host, name) == PackageManager.PERMISSION_GRANTED
        return Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(host, name))
    }

    /** One answer for each permission. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.defer { Observable.fromIterable(permissions.map { answer(it) }) }

    /** Whether all the permissions are granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).all { it.granted }.toObservable()
}

class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean
)
