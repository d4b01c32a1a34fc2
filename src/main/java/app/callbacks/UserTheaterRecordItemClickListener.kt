/*
 * Reacts to a tap in the watch-history list. It reads the tapped item from the adapter in the
 * shared reference, not from the adapter passed in. The item's id goes into a bundle under "data"
 * and its currentPlayVideo under "currentPlayVideo", and the bundle is handed to f with
 * ShortVideoActivity2.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jz.jzdj.data.response.UserTheaterRecordBean
import com.jz.jzdj.ui.activity.shortvideo.ShortVideoActivity2
import com.jz.jzdj.ui.adapter.UserTheaterRecordAdapter
import kotlin.jvm.internal.Ref
import me.hgj.mvvmhelper.ext.f

class UserTheaterRecordItemClickListener(
    private val adapterRef: Ref.ObjectRef<UserTheaterRecordAdapter>,
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        val recordAdapterRef = adapterRef
        // The cast throws ClassCastException if the item at that position is not a
        // UserTheaterRecordBean.
        val theaterId = (recordAdapterRef.element.getItem(position) as UserTheaterRecordBean).id
        f(
            ShortVideoActivity2::class.java,
            Bundle().apply {
                putInt("data", theaterId)
                putInt("currentPlayVideo", (recordAdapterRef.element.getItem(position) as UserTheaterRecordBean).currentPlayVideo)
            },
        )
    }
}
