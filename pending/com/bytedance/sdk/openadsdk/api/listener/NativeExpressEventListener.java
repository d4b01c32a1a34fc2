/*
 * Delivers native express ad load results to the app's NativeExpressAdListener and wraps each
 * loaded ad as a NativeExpressAdImpl. On a successful event 1002, the Bridge elements of the list
 * under key 20030 become ads passed to onNativeExpressAdLoad; event 1001 becomes onError. Each ad
 * reads its display data from the ValueSet its bridge returned when the wrapper was built. Every
 * action or setter goes through bridge.call with a call code, with listeners wrapped under key
 * 20034 and the Activity under 20033. Dislike data comes back as further bridges, which are
 * wrapped on demand.
 */
package com.bytedance.sdk.openadsdk.api.listener;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.dislike.BridgeDislike;
import com.bytedance.sdk.openadsdk.api.dislike.BridgeFilterWord;
import com.bytedance.sdk.openadsdk.api.ValueSetBuilder;
import com.bytedance.sdk.openadsdk.api.listener.dislike.DislikeCallbackWrapper;
import com.bytedance.sdk.openadsdk.api.listener.download.DownloadListenerWrapper;
import com.bytedance.sdk.openadsdk.api.wrapper.express.ExpressAdListenerWrapper;
import com.bytedance.sdk.openadsdk.api.wrapper.express.ExpressInteractionWrapper;
import com.bytedance.sdk.openadsdk.api.wrapper.express.ExpressVideoListenerWrapper;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeDefaultImpl;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeExpressEventListener extends AdListenerBase<TTAdNative.NativeExpressAdListener> {
    public NativeExpressEventListener(TTAdNative.NativeExpressAdListener adListener) {
        super(adListener);
    }

    @Override
    public ValueSet onEvent(int type, Result result) {
        switch (type) {
            case 1002:
                // Unlike the error case, a failed or null result is dropped without telling the
                // listener.
                if (result != null && result.isSuccess()) {
                    ValueSet values = result.values();
                    if (values != null) {
                        if (listener != null) {
                            // Read only when a listener exists; a missing list gives the listener
                            // null.
                            List<Bridge> ads = values.objectValue(20030, List.class);
                            listener.onNativeExpressAdLoad(toExpressAds(ads));
                        }
                    }
                }
                break;
            case 1001:
                if (listener != null) {
                    // A missing result falls back to code -10000 and the message "unknown error".
                    listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
                }
                break;
        }
        return super.onEvent(type, result);

    }

    private List<TTNativeExpressAd> toExpressAds(List<?> ads) {
        List<TTNativeExpressAd> nativeExpressAdList = null;
        if (ads != null) {
            nativeExpressAdList = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                // Non-Bridge entries are skipped, so the ad list may be shorter than the raw list.
                if (ads.get(i) instanceof Bridge) {
                    nativeExpressAdList.add(new NativeExpressAdImpl((Bridge) ads.get(i)));
                }
            }
        }
        return nativeExpressAdList;
    }

    public static class NativeExpressAdImpl implements TTNativeExpressAd {
        private final Bridge bridge;
        /**
         * Fetched once from bridge.values() in the constructor; the getters read only this
         * ValueSet and never ask the bridge again.
         */
        private ValueSet values;

        public NativeExpressAdImpl(Bridge bridge) {
            this.bridge = bridge;
            if (bridge != null) {
                values = bridge.values();
            }
        }

        @Override
        public View getExpressAdView() {
            // Returns null when the value stored at 6001 is not a View.
            return hasValues() ? values.objectValue(6001, View.class) : null;
        }

        @Override
        public int getImageMode() {
            // Int getters return 0 when there is no value set or the key holds no Integer.
            return hasValues() ? values.intValue(6002) : 0;
        }

        @Override
        public int getInteractionType() {
            return hasValues() ? values.intValue(6007) : 0;
        }

        @Override
        public MediationNativeManager getMediationManager() {
            // Creates a new MediationNativeDefaultImpl on every call and passes it nothing about
            // this ad.
            return new MediationNativeDefaultImpl();
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            if (hasValues()) {
                // Any Map passes the check; its key and value types are not verified.
                return values.objectValue(6017, Map.class);
            }
            return null;
        }

        @Override
        public void render() {
            if (hasBridge()) {
                bridge.call(6008, null, null);
            }
        }

        @Override
        public void setCanInterruptVideoPlay(boolean b) {
            if (hasBridge()) {
                bridge.call(6016, ValueSetBuilder.create()
                        .putBoolean(20056, b).build(), null);
            }
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            if (hasBridge()) {
                // The callback is wrapped before crossing the bridge; the Activity travels
                // alongside it under 20033.
                bridge.call(6010, ValueSetBuilder.create()
                        .putObject(20034, new DislikeCallbackWrapper(callback))
                        .putObject(20033, activity)
                        .build(), null);
            }
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            if (hasBridge()) {
                // The dialog is sent unwrapped, and void.class is passed as the result type.
                bridge.call(6011, ValueSetBuilder.create()
                        .putObject(20014, dialog).build(), void.class);
            }
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            if (hasBridge()) {
                bridge.call(6006, ValueSetBuilder.create()
                        .putObject(20034, new DownloadListenerWrapper(listener)).build(), null);
            }
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            if (hasBridge()) {
                bridge.call(6004, ValueSetBuilder.create()
                        .putObject(20034, new ExpressAdListenerWrapper(listener))
                        .build(), null);
            }
        }

        @Override
        public void setSlideIntervalTime(int i) {
            if (hasBridge()) {
                bridge.call(6014, ValueSetBuilder.create()
                        .putInt(20059, i)
                        .build(), null);
            }
        }

        @Override
        public void setVideoAdListener(ExpressVideoAdListener listener) {
            if (hasBridge()) {
                bridge.call(6015, ValueSetBuilder.create()
                        .putObject(20034, new ExpressVideoListenerWrapper(listener))
                        .build(), null);
            }
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            if (hasBridge()) {
                bridge.call(6013, ValueSetBuilder.create()
                        .putObject(20033, activity)
                        .build(), null);
            }
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            if (hasValues()) {
                // The dislike data is itself a Bridge. The DislikeInfo built around it queries
                // that bridge on every call, so no result is cached.
                final Bridge dislikeInfoOut = values.objectValue(6003, Bridge.class);
                if (dislikeInfoOut != null) {
                    return new DislikeInfo() {
                        @Override
                        public List<FilterWord> getFilterWords() {
                            final List<?> words = dislikeInfoOut.call(6030, null, List.class);
                            // A null or empty reply returns null, not an empty list.
                            if (words != null && words.size() > 0) {
                                List<FilterWord> filterWordList = new ArrayList<>();
                                for (int i = 0; i < words.size(); i++) {
                                    if (words.get(i) instanceof Bridge) {
                                        final Bridge bridge = (Bridge) words.get(i);
                                        filterWordList.add(new BridgeFilterWord(bridge));
                                    }
                                }
                                return filterWordList;
                            }
                            return null;
                        }

                        @Override
                        public PersonalizationPrompt getPersonalizationPrompt() {
                            // Fetched fresh on each call; a null reply means there is no prompt,
                            // and null is returned.
                            final Bridge personalizationPrompt = dislikeInfoOut.call(6035, null, Bridge.class);
                            if (personalizationPrompt != null) {
                                return new PersonalizationPrompt() {
                                    @Override
                                    public String getName() {
                                        return personalizationPrompt.call(6033, null, String.class);
                                    }

                                    @Override
                                    public String getUrl() {
                                        return personalizationPrompt.call(6031, null, String.class);
                                    }
                                };
                            }
                            return null;
                        }
                    };
                }
            }
            return null;

        }

        @Override
        public void destroy() {
            if (hasBridge()) {
                bridge.call(6009, null, null);
            }
        }

        @Override
        public TTAdDislike getDislikeDialog(Activity activity) {
            if (hasBridge()) {
                // The reply is wrapped even when it is null; BridgeDislike then makes every method
                // a no-op and has isShow return false.
                final Bridge call = bridge.call(6012, ValueSetBuilder.create()
                        .putObject(20033, activity)
                        .build(), Bridge.class);
                return new BridgeDislike(call);
            }

            return null;
        }

        @Override
        public void loss(Double price, String type, String reason) {
            if (hasBridge()) {
                // The price goes in as a boxed Double, so a null price is carried through as null
                // alongside the type and reason strings.
                final ValueSet set = ValueSetBuilder.create().putObject(20023, price)
                        .putString(20024, type)
                        .putString(20025, reason)
                        .build();
                bridge.call(6089, set, null);
            }
        }

        @Override
        public void setExpressInteractionListener(TTNativeExpressAd.AdInteractionListener listener) {
            if (hasBridge()) {
                bridge.call(6005, ValueSetBuilder.create()
                        .putObject(20034, new ExpressInteractionWrapper(listener))
                        .build(), null);
            }

        }

        @Override
        public void setPrice(Double price) {
            if (hasBridge()) {
                // Uses the same price key, 20023, as win and loss; only the call code differs.
                bridge.call(6090, ValueSetBuilder.create()
                        .putObject(20023, price)
                        .build(), null);
            }
        }

        @Override
        public void win(Double price) {
            if (hasBridge()) {
                bridge.call(6088, ValueSetBuilder.create()
                        .putObject(20023, price)
                        .build(), null);
            }
        }

        /**
         * Checks the cached ValueSet, which stays null when the ad was built with a null bridge.
         */
        private boolean hasValues() {
            return values != null;
        }

        private boolean hasBridge() {
            return bridge != null;
        }

    }

}
