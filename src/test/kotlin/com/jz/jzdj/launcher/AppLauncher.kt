package com.jz.jzdj.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Runs the app in Robolectric, its host here: the backend replacement starts and the app's setting points at
 * it, App starts, then the launcher activity, then the typed commands
 * of the file given as the first argument (or of stdin):
 *   start <Activity> [key=value...] | click <id-name|text> | type <id-name> <text> | slide <id-name> | back | wait <ms> | screen | shot <file.png>
 * The screen is printed after each step.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.graphicsMode", "NATIVE")
        args.firstOrNull()?.takeIf { it.isNotBlank() }?.let { System.setProperty("launch.commands", it) }
        val backend = BackendServer(Integer.getInteger("launch.port", 0)).start()
        System.setProperty("server.url", backend.url)
        println("backend: ${backend.url}")
        val result = JUnitCore.runClasses(LaunchMain::class.java)
        result.failures.forEach { System.err.println(it.trace) }
        println("launcher: ${if (result.wasSuccessful()) "OK" else "FAILED"}")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class LaunchMain {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()

    @Test
    fun launch() {
        println("App started: ${app.javaClass.name}")
        com.jz.jzdj.startHost()
        // frames come as the clock moves, so a screen that animates for ever (a spinner, a pulse) can't hold it
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        app.packageManager.getLaunchIntentForPackage(app.packageName)?.let { start(it) }
        settle()
        printScreen()
        val file = System.getProperty("launch.commands")
        val lines = if (file != null) File(file).readLines().asSequence() else generateSequence(::readLine)
        for (line in lines.map(String::trim).filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            run(line)
            settle()
            if (!line.startsWith("screen")) printScreen()
        }
        while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
    }

    private fun run(line: String) {
        val parts = line.split(Regex("\\s+"))
        val arg = line.substringAfter(' ', "").trim()
        when (parts[0]) {
            "start" -> start(Intent().setClassName(app, activityName(parts[1])).apply {
                for (pair in parts.drop(2)) {
                    val (key, value) = pair.split('=', limit = 2)
                    when {
                        value.toIntOrNull() != null -> putExtra(key, value.toInt())
                        value == "true" || value == "false" -> putExtra(key, value.toBoolean())
                        else -> putExtra(key, value)
                    }
                }
            })
            "click" -> {
                var view: View? = find(arg) ?: error("no view '$arg' on screen")
                while (view != null && !view.isClickable) view = view.parent as? View
                (view ?: error("'$arg' is not clickable")).performClick()
            }
            "type" -> (find(parts[1]) as? EditText ?: error("no text field '${parts[1]}'"))
                .setText(arg.substringAfter(' ', ""))
            "slide" -> (find(arg) ?: error("no view '$arg' on screen")).let { v ->
                val t = android.os.SystemClock.uptimeMillis()
                fun touch(action: Int, x: Int) = v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x.toFloat(), v.height / 2f, 0))
                touch(android.view.MotionEvent.ACTION_DOWN, 0)
                for (x in 0..v.width step maxOf(v.width / 10, 1)) touch(android.view.MotionEvent.ACTION_MOVE, x)
                touch(android.view.MotionEvent.ACTION_UP, v.width)
            }
            "back" -> top()?.onBackPressed()
            "wait" -> {
                var left = parts[1].toLong()
                while (left > 0) {
                    val step = minOf(left, 100)
                    Thread.sleep(step)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
                    left -= step
                }
            }
            "screen" -> printScreen()
            "shot" -> shot(File(arg))
            else -> println("unknown command: ${parts[0]}")
        }
    }

    private fun activityName(name: String): String {
        if (name.contains('.')) return name
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
        return info.activities?.map { it.name }?.firstOrNull { it.endsWith(".$name") }
            ?: error("no activity $name in the manifest")
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    /** Runs the main looper, starts what the app started and closes what it finished. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                start(next)
                return@repeat
            }
            val done = stack.filter { it.get().isFinishing }
            if (done.isEmpty()) return
            done.forEach { it.pause().stop().destroy(); stack.remove(it) }
        }
    }

    private fun top(): Activity? = stack.lastOrNull()?.get()

    private fun roots(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    private fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        for (root in roots().asReversed()) {
            if (id != 0) root.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            findText(root, key)?.let { return it }
        }
        return null
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.isShown && view.text?.toString()?.trim() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun printScreen() {
        println("[screen] ${top()?.javaClass?.name ?: "(no activity)"}")
        for (root in roots()) {
            val texts = ArrayList<String>()
            collect(root, texts)
            println("  window: " + texts.joinToString(" | "))
        }
        // a toast is no window: the latest one shown since the last screen
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
            println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
    }

    private var toasts = 0

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty().ifEmpty { view.hint?.toString()?.let { "($it)" }.orEmpty() }
            if (text.isNotEmpty()) out.add(text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun shot(file: File) {
        val view = roots().lastOrNull() ?: return println("nothing to draw")
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot: ${file.absolutePath}")
    }
}
