/* Stand-in for the content SDK's live-module listener (not served here): the stand-in has no live module. */
package com.bytedance.sdk.dp;

public interface ILiveListener {
    void onLiveInitResult(boolean success);
}
