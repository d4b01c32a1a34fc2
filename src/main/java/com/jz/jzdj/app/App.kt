/*
 * Sets up the application process at launch. The application object stores itself in a static
 * field for global access. onCreate registers activity lifecycle tracking, configures the error,
 * empty, loading and success state callbacks, sets up a display strategy with a 100 dp vertical
 * offset and initializes MMKV. In the main process only, it then builds a startup project from
 * LegacyInitTask with the anchors "1", "3", "4" and "2", and holds the main thread until every
 * anchor is released. initSDK is a separate step that onCreate never calls: it reports the policy
 * grant to Umeng and then runs AppInitializer.
 */
package com.jz.jzdj.app

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.SizeUtils
import com.tencent.mmkv.MMKV
import core.AnalyticsTracker
import k7.c_2
import lifecycle.ActivityLifecycleTracker
import me.hgj.mvvmhelper.base.a
import me.hgj.mvvmhelper.loadsir.callback.SuccessCallback
import me.hgj.mvvmhelper.util.XLog
import me.hgj.mvvmhelper.widget.state.BaseEmptyCallback
import me.hgj.mvvmhelper.widget.state.BaseErrorCallback
import me.hgj.mvvmhelper.widget.state.BaseLoadingCallback
import activity.ActivityStack
import app.startup.LegacyInitTask
import com.umeng.commonsdk.UMConfigure
import java.util.concurrent.ConcurrentHashMap

class App : Application() {

    init {
        // The field is assigned in the constructor, so instance and getInstance already work
        // before onCreate runs. Reading them before any App has been constructed throws, because
        // the field is lateinit.
        app = this
    }

    /** Starts the SDKs that may run only once the user has agreed to the privacy policy. */
    fun initSDK() {
        // The granted result (true) is submitted to Umeng before AppInitializer runs on this same
        // application.
        UMConfigure.submitPolicyGrantResult(this, true)
        AppInitializer().init(this)
    }

    companion object {
        /**
         * JvmField exposes this to Java as a plain static field with no getter or setter. It
         * starts empty, and nothing in this class assigns it.
         */
        @JvmField
        var appName: String = ""

        private lateinit var app: App

        /** The running application, as the life-service code names it. */
        @get:JvmName("instance")
        val instance: App get() = app

        /**
         * Returns the same lateinit field as the instance property. On the JVM that property's
         * getter is renamed to instance(), because its default name getInstance() would clash with
         * this function.
         */
        fun getInstance(): App = app

        /** The AES key of each encrypted request, by its seqId, to read the answer with. */
        val concurrentHashMap = ConcurrentHashMap<String, String>()

    }

    override fun onCreate() {
        super.onCreate()

        // Set first because the display setup further down reads the application back from
        // AnalyticsTracker.app.
        AnalyticsTracker.app = this

        XLog.d = false
        y6.w_2.a = false
        XLog.d = false

        // Application.onCreate runs before any activity is created, so this tracker sees every
        // activity from the first one on.
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        // The error, empty and loading callbacks are passed as instances. The success state is
        // passed as a class. The builder itself, not a built result, is then stored on the object
        // returned by c_2.a().
        val builder = c_2.a_2()
        builder.b(BaseErrorCallback())
        builder.a(BaseEmptyCallback())
        builder.c(BaseLoadingCallback())
        builder.f = SuccessCallback::class.java
        c_2.a().a = builder

        val app = AnalyticsTracker.app
        // The current style is read before anything is set. If it is null, a new a4.a_2 takes its
        // place further down.
        var style = y3.i_2.c
        y3.i_2.a = app
        // A strategy is created only when y3.i_2.b is still null. On any later run the existing
        // strategy and its registered y3.a_2 callbacks are kept, so no second set of callbacks is
        // registered.
        if (y3.i_2.b == null) {
            val strategy = y3.h_2()
            y3.i_2.b = strategy
            val application = y3.i_2.a
            strategy.a = application
            val callbacks = y3.a_2()
            // The callbacks are registered on the application that was just stored in y3.i_2.a.
            // They are also kept on the strategy as b.
            application.registerActivityLifecycleCallbacks(callbacks)
            strategy.b = callbacks
        }
        if (style == null) {
            style = a4.a_2()
        }
        // The chosen style is stored in y3.i_2.c and also set as the strategy's d.
        y3.i_2.c = style
        (y3.i_2.b as y3.h_2).d = style
        // Converts 100 dp to pixels for this screen. For example, a density of 3.0 gives 300 px.
        val yOffset = SizeUtils.dp2px(100f)
        val currentStrategy = y3.i_2.b
        // A4.b_2 is built from the stored style and the pixel offset. It replaces the plain style
        // set as the strategy's d just above, while y3.i_2.c keeps the plain style.
        val offsetStyle = a4.b_2(y3.i_2.c, yOffset)
        (currentStrategy as y3.h_2).d = offsetStyle

        // MMKV.initialize has to run before any MMKV instance is opened, so it comes before the
        // startup tasks.
        MMKV.initialize(a())
        ActivityStack.currentProcessName()
        // Startup tasks only run in the main process
        if (ActivityStack.currentProcessName() == packageName) {
            // n3.a_2.c is read while holding the class lock. The same object is then locked again
            // below for the whole start.
            val manager = synchronized(n3.a_2::class.java) {
                n3.a_2.c
            }
            n3.a_2.a = false
            // These four ids are the same names, in the same order, that are added to the project
            // builder below. The isNotEmpty check would skip an empty id, but none of these is
            // empty.
            val anchors = arrayOf("1", "3", "4", "2")
            for (anchor in anchors) {
                if (anchor.isNotEmpty()) {
                    n3.a_2.b.add(anchor)
                }
            }
            val projectBuilder = n3.f_2.a_2(LegacyInitTask())
            projectBuilder.a("1")
            projectBuilder.a("3")
            projectBuilder.a("4")
            projectBuilder.a("2")
            val currentTask = projectBuilder.a
            // When the builder holds a current task, that task is passed to c.a only if flag d is
            // set. When there is no current task, b is passed instead.
            if (currentTask != null) {
                if (projectBuilder.d) {
                    projectBuilder.c.a(currentTask)
                }
            } else {
                projectBuilder.c.a(projectBuilder.b)
            }
            // The builder's value f is given to both c and b. c is then stored as the project's k
            // and b as its j, and k is the task started below.
            val startTask = projectBuilder.c
            val value = projectBuilder.f
            startTask.b = value
            projectBuilder.b.b = value
            projectBuilder.e.k = startTask
            projectBuilder.e.j = projectBuilder.b
            val project = projectBuilder.e
            // The whole start runs under the manager's lock, so a second start on the same manager
            // waits until this one has finished.
            synchronized(manager) {
                val thread = Thread.currentThread()
                val mainLooper = Looper.getMainLooper()
                // The start must happen on the main thread. Application.onCreate always runs
                // there, so this check passes during a normal launch.
                if (thread != mainLooper.thread) {
                    throw RuntimeException("AnchorsManager#start should be invoke on MainThread!")
                }
                if (project == null) {
                    throw RuntimeException("can no run a task that was null !")
                }
                // The order is: manager.b(), then the start task k goes to n3.b_2.e, then
                // manager.a() is read as the debug flag used at the end, and only then is the
                // start task's e() called.
                manager.b()
                val projectStartTask = project.k
                n3.b_2.e(projectStartTask)
                val debuggable = manager.a()
                projectStartTask.e()
                // Wait until all anchor tasks are released, running queued work meanwhile
                while (n3.b_2.c()) {
                    // The loop polls every 10 ms while n3.b_2.c() returns true. After each sleep
                    // it drains n3.b_2.d by calling h until the queue is empty. The main thread is
                    // blocked the whole time, so onCreate does not return until the loop ends.
                    try {
                        Thread.sleep(10L)
                    } catch (e: InterruptedException) {
                        // An interrupt only prints the stack trace, and the loop keeps polling.
                        e.printStackTrace()
                    }
                    while (!n3.b_2.d.isEmpty()) {
                        n3.b_2.h()
                    }
                }
                // The release message is logged only when both the manager's debug flag and
                // n3.b_2.a are true.
                if (debuggable && n3.b_2.a) {
                    y6.w_2.l("ANCHOR_DETAIL", "All anchors were released\uff01")
                }
            }
        }
    }
}
