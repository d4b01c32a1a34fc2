/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): a share request: the media (videos), an optional mini-app card, the caller's state. */
package openshare;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;

public class ShareRequest {
    public MediaContent mediaContent;
    public MicroAppInfo microAppInfo;
    public String state;
    public String callerLocalEntry;
    public Bundle extras;

    /** A share needs at least one video. */
    public boolean checkArgs() {
        return mediaContent != null && mediaContent.mMediaObject != null
                && mediaContent.mMediaObject.mVideoPaths != null && !mediaContent.mMediaObject.mVideoPaths.isEmpty();
    }

    public void toBundle(Bundle bundle) {
        bundle.putString("_aweme_open_sdk_params_state", state);
        bundle.putStringArrayList("_dyobject_video_paths", mediaContent.mMediaObject.mVideoPaths);
        if (microAppInfo != null) microAppInfo.toBundle(bundle);
    }
}
