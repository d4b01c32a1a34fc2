/*
 * Stand-in for the content SDK's start settings (not served here): the stand-in keeps the init listener and the
 * privacy controller; the other settings are accepted and not used.
 */
package com.bytedance.sdk.dp;

import android.app.Application;

/**
 * DPSdk.init reads the init listener straight from this package-private field. Build hands back
 * the builder's one config object, so builder calls made after build still change it.
 */
public final class DPSdkConfig {
    InitListener initListener;
    private IDPPrivacyController privacyController;

    private DPSdkConfig() {
    }

    public interface InitListener {
        void onInitComplete(boolean success, String message);
    }

    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }

    public IDPPrivacyController getPrivacyController() {
        return privacyController;
    }

    public void setPrivacyController(IDPPrivacyController privacyController) {
        this.privacyController = privacyController;
    }

    public static final class LuckConfig {
        public LuckConfig application(Application application) {
            return this;
        }

        public LuckConfig enableLuck(boolean enable) {
            return this;
        }
    }

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder disableABTest(boolean disable) {
            return this;
        }

        public Builder newUser(boolean newUser) {
            return this;
        }

        public Builder aliveSeconds(int seconds) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public Builder fontStyle(ArticleDetailListTextStyle style) {
            return this;
        }

        public Builder luckConfig(LuckConfig luckConfig) {
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
