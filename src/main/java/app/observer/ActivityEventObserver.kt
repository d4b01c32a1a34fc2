/*
 * Routes LiveData updates to player widgets, the main screen, the short-video screen or a base
 * activity or fragment, choosing the branch by the integer selector fixed at construction. Each
 * branch casts the target and the emitted value to the types it expects, so pairing a selector
 * with the wrong target or value type throws ClassCastException when the change is delivered. Most
 * branches forward to an observer or static handler owned by the target. Selector 4 builds the
 * playlist itself and then queues UI work, and any selector outside 0 to 5 falls to the fragment
 * branch.
 */
package app.observer

import androidx.lifecycle.Observer
import com.jz.jzdj.data.response.AppVersionBean
import com.jz.jzdj.data.response.TheaterDetailBean
import com.jz.jzdj.qiniu.widget.PlayerDownloadTextWidget
import com.jz.jzdj.qiniu.widget.PlayerPausePlayWidget
import com.jz.jzdj.qiniu.widget.PlayerSeekWidget
import com.jz.jzdj.ui.activity.MainActivity
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity
import com.qiniu.qmedia.component.player.QMediaModelBuilder
import com.qiniu.qmedia.component.player.QPlayerState
import com.qiniu.qmedia.component.player.QURLType
import me.hgj.mvvmhelper.base.BaseVmActivity
import me.hgj.mvvmhelper.base.BaseVmFragment
import me.hgj.mvvmhelper.loadsir.callback.SuccessCallback
import video.VideoItem

// Dispatches a LiveData change to the target chosen by [selector].
class ActivityEventObserver(
    val target: Any,
    val selector: Int,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (selector) {
            // This is a non-null cast, so a null emission throws here, unlike selector 2, which
            // passes a nullable Long.
            0 -> (target as PlayerDownloadTextWidget).downloadObserver.onChanged(t as Long)
            1 -> (target as PlayerPausePlayWidget).stateObserver.onChanged(t as QPlayerState)
            2 -> PlayerSeekWidget.onPositionChanged(target as PlayerSeekWidget, t as Long?)
            3 -> MainActivity.checkVersion(target as MainActivity, t as AppVersionBean)
            4 -> {
                val activity = target as ShortVideoActivity
                // A null bean is still stored, which replaces the previous detail, and the loop is
                // skipped.
                val bean = t as TheaterDetailBean?
                activity.theaterDetail = bean
                val theaters = bean?.theaters
                if (theaters != null) {
                    for (item in theaters) {
                        val builder = QMediaModelBuilder()
                        builder.addElement("", QURLType.QAUDIO_AND_VIDEO, 0, item.son_video_url, true)
                        // The id is the URL's hash code, so two items sharing a URL get equal ids.
                        val videoItem = VideoItem(
                            item.son_video_url.hashCode(), builder.build(false),
                            item.son_cover_url, item.num
                        )
                        activity.mediaItems.add(videoItem)
                    }
                }
                // This runs after every item is appended. runOnUiThread puts the work on the main
                // thread whichever thread delivered the change.
                activity.runOnUiThread(app.header.UiRunnable(activity, 1))
            }
            5 -> (target as BaseVmActivity<*>).p().a.b(SuccessCallback::class.java)
            else -> (target as BaseVmFragment<*>).c().a.b(SuccessCallback::class.java)
        }
    }
}
