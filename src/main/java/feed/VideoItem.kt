package feed

import com.bytedance.sdk.openadsdk.TTFeedAd
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jz.jzdj.data.response.RecommendVideoBean
import com.qiniu.qmedia.component.player.QMediaModel

/**
 * One page of the recommended feed: an episode ([bean], played from [model]; view type 0), or a draw-ad
 * page when there is no bean (view type 1). [ad] is the draw ad shown on the page, destroyed when it leaves.
 */
class VideoItem(val id: Int, val model: QMediaModel, val num: Int, val bean: RecommendVideoBean?) : MultiItemEntity {
    var ad: TTFeedAd? = null

    override val itemType: Int
        get() = if (bean == null) 1 else 0
}
