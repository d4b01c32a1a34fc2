/*
 * Opens the app's web screen on the backend's bridge.html and calls the app the way the page's
 * script does, through the "_dsbridge" JavaScript interface. call sends a method name and JSON
 * data with callback stub "cb" and returns the synchronous reply; answer reads the last script the
 * app ran that calls window.cb. The tests cover image picking and upload, a missing picture,
 * Douyin sharing through its share, system and entry screens, opening a pushed address, and
 * refusal of unknown methods. Each test starts from a fresh backend, whose url openPage uses.
 */
package com.jz.jzdj.linec.web

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.view.ViewGroup
import android.widget.FrameLayout
import backend.WebPages
import com.jz.jzdj.R
import com.jz.jzdj.TestBackend
import com.jz.jzdj.startHost
import com.jz.jzdj.waitUntil
import com.lib.dsbridge.bridge.wendu.dsbridge.DWebView
import com.lib.dsbridge.ui.WebActivity
import com.lib.lib_thirdparty.douyin.DouYinEntryActivity
import com.lib.lib_thirdparty.douyin.DouyinShareActivity
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.ss.android.ugc.aweme.share.SystemShareActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The page calls the app as its script does: window._dsbridge.call(method, {data, _dscbstub}). */
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, but its first use is the url in openPage, so each test gets a fresh backend before the
     * page loads.
     */
    private val backend by lazy { TestBackend.fresh() }
    private lateinit var page: WebActivity
    private lateinit var web: android.webkit.WebView
    /**
     * Two grant results, handed back for the permission requests that the tests answer.
     */
    private val granted = intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)

    @Before
    fun openPage() {
        startHost()
        val url = backend.url + "web/bridge.html"
        page = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", url))
            .setup().get()
        // The real WebView is reached through the DWebView that sits as the first child of the
        // page's web container.
        web = (page.findViewById<FrameLayout>(R.id.parent_for_web_view).getChildAt(0) as DWebView).view
        // The page must have loaded the backend's bridge.html before any call is made.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }

    private fun call(method: String, data: String): String {
        // The bridge is the object that the web view registered under "_dsbridge"; calling it acts
        // as the page's script would.
        val bridge = shadowOf(web).getJavascriptInterface("_dsbridge") as DWebView.Bridge
        return bridge.call(method, """{"data":$data,"_dscbstub":"cb"}""")
    }

    /** What the app last sent to the page's callback. */
    private fun answer(): String? = shadowOf(web).lastEvaluatedJavascript?.takeIf { it.contains("window.cb(") }

    /**
     * With from null, the next activity is read from the application's queue, otherwise from that
     * activity's own. It is then built with the started intent.
     */
    private inline fun <reified T : Activity> next(from: Activity?): T {
        val intent = if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun aPickedImageIsUploadedAndItsAddressReachesThePage() {
        // 2048 bytes counting 0 to 255 and over again, stored as cat.png in the public pictures
        // folder, where the image grid lists it.
        val picture = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cat.png")
        picture.parentFile!!.mkdirs()
        picture.writeBytes(ByteArray(2048) { it.toByte() })
        // Code 0 in the synchronous reply means the call was accepted; the picture's address comes
        // later, through the callback.
        assertTrue(call("asyn.pickImage", "null").contains("\"code\":0"))
        shadowOf(page.mainLooper).idle()
        val asked = shadowOf(page).lastRequestedPermission
        // The permission that the page last asked for is granted before the picker dialog opens.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted)
        shadowOf(page.mainLooper).idle()
        val dialog = page.supportFragmentManager.findFragmentByTag("WebPickerDialog")!!.view as ViewGroup
        // The picker dialog's first entry starts the image grid for a result.
        dialog.getChildAt(0).performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        val grid = Robolectric.buildActivity(ImageGridActivity::class.java, pick.intent).setup().get()
        findText(grid.window.decorView, "cat.png")!!.performClick()
        // The grid's result goes back to the page under the same request intent, as if the user
        // had returned from it.
        shadowOf(page).receiveResult(pick.intent, shadowOf(grid).resultCode, shadowOf(grid).resultIntent)
        waitUntil { answer() != null }
        val uploads = backend.module<WebPages>().uploads
        assertEquals(1, uploads.size)
        // The uploaded bytes must equal the file's bytes exactly.
        assertArrayEquals(picture.readBytes(), uploads.values.single().bytes)
        // The answer escapes slashes as \/, so they are unescaped before looking for the upload's
        // address.
        assertTrue(answer()!!.replace("\\/", "/").contains(backend.url + uploads.keys.single()))
    }

    @Test
    fun aPictureThatIsGoneAnswersThePageWithTheError() {
        call("asyn.pickImage", "null")
        val item = ImageItem().apply { path = "/nowhere/cat.png" }
        // The picker's result is handed straight to the page with one item whose path does not
        // exist, skipping the grid.
        page.onActivityResult(100, 1004, Intent().putExtra("extra_result_items", arrayListOf(item)))
        waitUntil { answer() != null }
        assertTrue(answer()!!.contains("选择图片不存在"))
        // A missing picture is answered with the error text and nothing is uploaded.
        assertTrue(backend.module<WebPages>().uploads.isEmpty())
    }

    /** Shares a picked video to Douyin: the request the share screen got, and the answer the page got. */
    private fun shareToDouyin(picked: Uri = Uri.fromFile(File(app.cacheDir, "clip.mp4").apply { writeText("mp4") })): Pair<Intent, String> {
        // The app title and app id reach the share screen, which is checked through its appId.
        call("asyn.shareDY", "{\"appTitle\":\"短剧\",\"appId\":\"tt_jzdj\"}")
        val share = next<DouyinShareActivity>(null)
        assertEquals("tt_jzdj", share.minBean.appId)
        // Once the permissions are granted, the share screen starts a pick.
        share.onRequestPermissionsResult(100, share.permissions, granted)
        val pick = shadowOf(share).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The picked video goes back to the share screen, which then finishes after starting
        // Douyin's share screen.
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        assertTrue(share.isFinishing)
        val douyin = next<SystemShareActivity>(share)
        val entry = shadowOf(douyin).nextStartedActivity
        // The entry intent resolves to DouYinEntryActivity, whether it is declared directly or
        // through an alias, which is why targetActivity is tried first.
        val target = app.packageManager.resolveActivity(entry, 0)!!.activityInfo
        assertEquals(DouYinEntryActivity::class.java.name, target.targetActivity ?: target.name)
        // Starting the entry screen with Douyin's reply is what makes the app answer the page.
        Robolectric.buildActivity(DouYinEntryActivity::class.java, entry).setup()
        waitUntil { answer() != null }
        return douyin.intent to answer()!!
    }

    @Test
    fun aShareToDouyinReportsItsResultToThePage() {
        val (request, answer) = shareToDouyin()
        // the request carries the picked video's path, though the app empties its list once it has sent it
        assertEquals(listOf(File(app.cacheDir, "clip.mp4").path), request.getStringArrayListExtra("_dyobject_video_paths"))
        // The result sits as escaped JSON inside the answer's string, so the quotes are matched
        // with their backslashes.
        assertTrue(answer.contains("\\\"errorCode\\\":0"))
    }

    @Test
    fun aDouyinThatTakesNoMediaAnswersTheShareFailed() {
        // an older Douyin: its entry declares share SDK version 2, so the request goes without the video
        shadowOf(app.packageManager).getInternalMutablePackageInfo("com.ss.android.ugc.aweme").activities[0].metaData.putInt("BD_PLATFORM_SDK_VERSION", 2)
        assertTrue(shareToDouyin().second.contains("\\\"errorCode\\\":-3"))
    }

    @Test
    fun aPickedVideoThatNamesNoFileAnswersTheShareFailed() {
        // a content address that no provider resolves: the app still sends its (empty) path
        val (request, answer) = shareToDouyin(Uri.parse("content://media/external/video/media/42"))
        // The picked address resolves to no file, so the request's path list holds one empty path.
        assertEquals(listOf(""), request.getStringArrayListExtra("_dyobject_video_paths"))
        assertTrue(answer.contains("\\\"errorCode\\\":-3"))
    }

    @Test
    fun aPushedAddressOpensOnTop() {
        // The address is passed as a JSON string, and the app starts a new web screen for it.
        call("asyn.navigationPush", "\"https://www.example.com/next\"")
        shadowOf(page.mainLooper).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component!!.className)
        assertEquals("https://www.example.com/next", opened.getStringExtra("url"))
    }

    @Test
    fun aMethodThePageDoesNotHaveIsRefused() {
        // An unknown method in a known namespace and a method in an unknown namespace are both
        // answered with code -1.
        assertTrue(call("asyn.nothing", "null").contains("\"code\":-1"))
        assertTrue(call("nospace.shareDY", "null").contains("\"code\":-1"))
    }

    /**
     * Depth-first search that returns the first view whose text matches exactly, or null.
     */
    private fun findText(view: android.view.View, text: String): android.view.View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
