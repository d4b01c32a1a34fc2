/*
 * Stand-in for the Pangle ads SDK's ad loader (not served here). Each load answers on the main thread, after a
 * post: an empty code id fails with onError; otherwise the listener gets the ads (adCount of them for feeds),
 * whose views are the plain placeholder of AdPlaceholder. No network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public final class TTAdNative {
    /** The error that a request without a code id gets. */
    public static final int ERROR_NO_CODE_ID = -1;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    /** The splash shows once its view is on screen, then ends by itself (see TTSplashAd). */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        if (!noCodeId(slot, listener::onError)) {
            AdPlaceholder.MAIN.post(() -> listener.onSplashAdLoad(new TTSplashAd(context)));
        }
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (!noCodeId(slot, listener::onError)) {
            AdPlaceholder.MAIN.post(() -> {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            });
        }
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (!noCodeId(slot, listener::onError)) {
            AdPlaceholder.MAIN.post(() -> {
                List<TTDrawFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTDrawFeedAd(context));
                }
                listener.onDrawFeedAdLoad(ads);
            });
        }
    }

    /** The ad loads, then its video is cached: onRewardVideoAdLoad, then both onRewardVideoCached. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!noCodeId(slot, listener::onError)) {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            AdPlaceholder.MAIN.post(() -> listener.onRewardVideoAdLoad(ad));
            AdPlaceholder.MAIN.post(() -> {
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        }
    }

    private static boolean noCodeId(AdSlot slot, BiConsumer<Integer, String> onError) {
        if (slot.codeId != null && !slot.codeId.isEmpty()) {
            return false;
        }
        AdPlaceholder.MAIN.post(() -> onError.accept(ERROR_NO_CODE_ID, "code id is empty"));
        return true;
    }
}
