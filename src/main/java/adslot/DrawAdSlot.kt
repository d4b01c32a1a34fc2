package adslot

import com.bytedance.sdk.openadsdk.AdSlot

/** The request for one draw (full-screen feed) ad of the placement [codeId]. */
fun buildDrawAdSlot(codeId: String): AdSlot = AdSlot.Builder().setCodeId(codeId).setAdCount(1).build()
