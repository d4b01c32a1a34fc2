/* Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the videos of a share, by path. */
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
