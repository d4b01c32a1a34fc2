package com.jz.jzdj.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.jz.jzdj.parcelled
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity.IntentForResult
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Runs the app in Robolectric, its host here: the backend replacement starts and the app's setting points at
 * it, App starts, then the launcher activity, then the typed commands
 * of the file given as the first argument (or of stdin):
 *   start <Activity> [key=value...] | click <id-name|text> | hold <id-name|text> | type <id-name> <text> | slide <id-name> |
 *   back (the back key) | wait <ms> |
 *   allow | deny | screen | shot <file.png>
 * The screen is printed after each step. As the system does, the activity below is paused and stopped while another
 * is over it and resumed when that one finishes, whose result goes back to the one that started it for a result;
 * a runtime-permission request waits for `allow` or `deny`.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.graphicsMode", "NATIVE")
        args.firstOrNull()?.takeIf { it.isNotBlank() }?.let { System.setProperty("launch.commands", it) }
        val backend = BackendServer(Integer.getInteger("launch.port", 0)).start()
        System.setProperty("server.url", backend.url)
        println("backend: ${backend.url}")
        var ended = false
        // the app may end its own process (the home's second back press, a declined consent): the run ends with it
        Runtime.getRuntime().addShutdownHook(Thread { if (!ended) println("launcher: the app ended its process") })
        val result = JUnitCore.runClasses(LaunchMain::class.java)
        ended = true
        result.failures.forEach { System.err.println(it.trace) }
        println("launcher: ${if (result.wasSuccessful()) "OK" else "FAILED"}")
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class LaunchMain {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    /** The activity that started each one for a result, with its request. */
    private val starters = HashMap<Activity, Pair<Activity, IntentForResult>>()
    /** The open permission request and the activity that made it; the times each permission was denied. */
    private var asked: Pair<Activity, IntentForResult>? = null
    private val denials = HashMap<String, Int>()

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
            // as on a device, an app that killed its own process is gone: the run ends as it does for System.exit
            if (org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid())) exitProcess(0)
            if (!line.startsWith("screen")) printScreen()
        }
        stack.lastOrNull()?.pause()?.stop()
        stack.asReversed().forEach { it.destroy() }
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
            "click", "hold" -> {
                val hold = parts[0] == "hold"
                var view: View? = find(arg) ?: error("no view '$arg' on screen")
                while (view != null && !(if (hold) view.isLongClickable else view.isClickable)) view = view.parent as? View
                (view ?: error("'$arg' is not clickable")).let {
                    // as on a device, a disabled view takes no tap
                    if (!it.isEnabled) println("'$arg' is not enabled") else if (hold) it.performLongClick() else it.performClick()
                }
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
            // as a device does, the back key goes down and up in the top window that takes keys (a dialog's, else the activity's)
            "back" -> roots().filter { it.params.flags and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }.sortedBy { it.params.type }
                .lastOrNull()?.let { window -> for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) window.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK)) }
            "wait" -> {
                var left = parts[1].toLong()
                while (left > 0) {
                    val step = minOf(left, 100)
                    Thread.sleep(step)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
                    left -= step
                }
            }
            "allow", "deny" -> {
                val (activity, request) = asked ?: error("no permission asked")
                asked = null
                val names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                // a permission denied once may be asked again with a reason; denied twice, only the settings help
                if (parts[0] == "allow") shadowOf(app).grantPermissions(*names)
                else names.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, denials.merge(it, 1, Int::plus) == 1) }
                val results = names.map { app.checkSelfPermission(it) }.toIntArray()
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                    Intent(request.intent).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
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

    private fun start(intent: Intent, request: IntentForResult? = null) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val below = stack.lastOrNull()?.pause()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        if (below != null && request != null && request.requestCode >= 0) starters[top()!!] = below.get() to request
        below?.stop()
    }

    /** Runs the main looper, starts what the app started and closes what it finished. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val next = top()?.let { shadowOf(it).nextStartedActivityForResult }
            if (next != null && next.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                asked = top()!! to next
                println("permission asked: " + next.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString())
                return@repeat
            }
            if (next != null && next.intent.component != null) {
                start(next.intent, next)
                return@repeat
            }
            val done = stack.filter { it.get().isFinishing }
            // the step ends once the screen is laid out again, as a user sees it before the next tap
            if (done.isEmpty() && roots().none { it.isLayoutRequested }) return
            // the top one pauses, the one it uncovers comes back (with the results it waited for), then it stops
            val shown = stack.last().takeIf { it in done }?.pause()
            stack.removeAll(done)
            val below = stack.lastOrNull()?.takeIf { shown != null }?.restart()
            for (finished in done.map { it.get() }) starters.remove(finished)?.let { (starter, request) ->
                if (stack.any { it.get() === starter }) shadowOf(starter).receiveResult(request.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent?.parcelled())
            }
            below?.resume()
            done.forEach { if (it === shown) it.stop(); destroy(it) }
        }
    }

    /** Destroys an activity and, as the system does, removes the windows that belong to it (its own, its dialogs, its popups). */
    private fun destroy(controller: ActivityController<out Activity>) {
        val activity = controller.get()
        val tokens = listOfNotNull(activity.window.attributes.token, activity.window.decorView.windowToken)
        controller.destroy()
        tokens.forEach { WindowManagerGlobal.getInstance().closeAll(it, activity.javaClass.name, "Activity") }
    }

    private val View.params get() = layoutParams as WindowManager.LayoutParams

    private fun top(): Activity? = stack.lastOrNull()?.get()

    /** The shown windows, but those of the stopped activities below the top one (the system hides them). */
    private fun roots(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        val below = stack.dropLast(1).map { it.get().window.attributes.token }
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown && it.params.token !in below }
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
            val view = org.robolectric.shadows.ShadowToast.getLatestToast().view
            println("  toast: " + (org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                ?: ArrayList<String>().also { if (view != null) collect(view, it) }.joinToString(" | ")))
        }
    }

    private var toasts = 0

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty().ifEmpty { view.hint?.toString()?.let { "($it)" }.orEmpty() }
            if (text.isNotEmpty()) out.add(text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    /** Draws the windows as the screen shows them: in the order of their types (activity, dialogs, panels), each at its place. */
    private fun shot(file: File) {
        val windows = roots().sortedBy { it.params.type }
        if (windows.isEmpty()) return println("nothing to draw")
        val metrics = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in windows) {
            if (view.params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((view.params.dimAmount * 255).toInt(), 0, 0, 0))
            // the host lays every window out at the corner: place it as its gravity says
            val at = Rect().also { Gravity.apply(view.params.gravity, view.width, view.height, Rect(0, 0, bitmap.width, bitmap.height), view.params.x, view.params.y, it, view.layoutDirection) }
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shot: ${file.absolutePath}")
    }
}
