package com.jz.jzdj.lineb.me

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jz.jzdj.ui.activity.MainActivity
import com.jz.jzdj.ui.fragment.MeFragment
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, its clock moving, until [done] holds while the backend and other threads answer. */
fun waitUntil(what: String, done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The texts that [view] and its children show, in order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The app's main screen, its start-up version check answered. */
fun startMain(): MainActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    waitUntil("the version check of the main screen") { main.viewModel.appVersionLiveData.value != null }
    return main
}

/** The me tab of the main screen, shown. */
fun meTab(main: MainActivity = startMain()): MeFragment {
    val me = main.fragments[2] as MeFragment
    waitUntil("the me tab") { me.view != null }
    return me
}
