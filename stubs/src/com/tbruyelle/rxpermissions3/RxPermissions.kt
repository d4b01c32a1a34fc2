/*
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, JitPack only): asks for permissions through the
 * host activity and emits the answers as RxJava 3 observables once the user has answered. Called members only.
 */
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.ReplaySubject

class RxPermissions private constructor(private val activity: () -> FragmentActivity) {
    constructor(activity: FragmentActivity) : this({ activity })
    constructor(fragment: Fragment) : this({ fragment.requireActivity() })

    private fun answer(host: FragmentActivity, name: String): Permission {
        val granted = ContextCompat.checkSelfPermission(host, name) == PackageManager.PERMISSION_GRANTED
        return Permission(name, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(host, name))
    }

    /** One answer for each permission; those not granted yet are asked for together and answered when the user has. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.defer {
        val host = activity()
        val missing = permissions.filter { ContextCompat.checkSelfPermission(host, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return@defer Observable.fromIterable(permissions.map { answer(host, it) })
        val answers = ReplaySubject.create<Permission>()
        lateinit var ask: ActivityResultLauncher<Array<String>>
        ask = host.activityResultRegistry.register("rxpermissions#${asks++}", ActivityResultContracts.RequestMultiplePermissions()) {
            ask.unregister()
            permissions.forEach { answers.onNext(answer(host, it)) }
            answers.onComplete()
        }
        ask.launch(missing.toTypedArray())
        answers
    }

    /** One answer for all the permissions together: granted when each is, a rationale when one asks for it. */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> =
        requestEach(*permissions).toList().map { answers ->
            Permission(permissions.joinToString(), answers.all { it.granted }, answers.any { it.shouldShowRequestPermissionRationale })
        }.toObservable()

    /** Whether all the permissions are granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        requestEach(*permissions).all { it.granted }.toObservable()

    private companion object {
        var asks = 0
    }
}

class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean
)
