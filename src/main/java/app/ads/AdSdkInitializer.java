/*
 * Starts TTAdSdk once per process with mediation enabled. It attaches user segment details to the
 * mediation config and passes an AdInitCallback that handles the result. A static flag makes every
 * call after the first return at once.
 */
package app.ads;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.jz.jzdj.config.AdCustomController;

import java.util.HashMap;

public final class AdSdkInitializer {
    /**
     * This flag is set right after TTAdSdk.init is called, not when the callback reports success,
     * so later calls do not retry after a failed initialisation.
     */
    public static boolean initialized;

    public static void init(Application application) {
        if (initialized) {
            return;
        }

        HashMap<String, String> customInfos;
        // These segment details reach the SDK only through the MediationConfig built below.
        MediationConfigUserInfoForSegment mediationConfigUserInfoForSegment = new MediationConfigUserInfoForSegment();
        mediationConfigUserInfoForSegment.setUserId("msdk-demo"); //用户id
        mediationConfigUserInfoForSegment.setGender("male"); //用户性别
        mediationConfigUserInfoForSegment.setChannel("msdk-channel"); //渠道
        mediationConfigUserInfoForSegment.setSubChannel("msdk-sub-channel"); //二级渠道
        mediationConfigUserInfoForSegment.setAge(999); //年龄
        mediationConfigUserInfoForSegment.setUserValueGroup("msdk-demo-user-value-group"); //用户设置的付费等级
        // Custom tags are string key-value pairs handed over as one map.
        customInfos = new HashMap<>();
        customInfos.put("aaaa", "test111");
        customInfos.put("bbbb", "test222");
        mediationConfigUserInfoForSegment.setCustomInfos(customInfos); //用户自定义标签
        // Debug mode, TextureView playback and mediation are switched on here. Device and data
        // permissions are delegated to AdCustomController, and the outcome is reported to
        // AdInitCallback rather than returned.
        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        .appId("YOUR_APP_ID")
                        .appName("梦想短剧")
                        .debug(true)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .useMediation(true)
                        .setAgeGroup(0)
                        .customController(new AdCustomController())
                        .setMediationConfig(new MediationConfig.Builder()
                                .setMediationConfigUserInfoForSegment(mediationConfigUserInfoForSegment)
                                .build())
                        .build(),
                new AdInitCallback(application));

        // Placed after init so that the early return above only skips calls once init has been
        // invoked.
        initialized = true;
    }
}
