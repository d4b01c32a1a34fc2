/* Stand-in for Tencent X5's WebSettings (not served): the settings of the plain WebView under the X5 stand-in. */
package com.tencent.smtt.sdk;

public class WebSettings {
    /**
     * Only NARROW_COLUMNS exists here, where X5 also has NORMAL and SINGLE_COLUMN.
     */
    public enum LayoutAlgorithm { NARROW_COLUMNS }

    /**
     * Only NORMAL (a text zoom of 100) exists here, where X5 also has smaller and larger sizes.
     */
    public enum TextSize {
        NORMAL(100);

        final int value;

        TextSize(int value) {
            this.value = value;
        }
    }

    private final android.webkit.WebSettings s;

    WebSettings(android.webkit.WebSettings settings) {
        s = settings;
    }

    public void setCacheMode(int mode) { s.setCacheMode(mode); }
    public void setLoadsImagesAutomatically(boolean b) { s.setLoadsImagesAutomatically(b); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { s.setJavaScriptCanOpenWindowsAutomatically(b); }
    public void setBlockNetworkImage(boolean b) { s.setBlockNetworkImage(b); }
    public void setBuiltInZoomControls(boolean b) { s.setBuiltInZoomControls(b); }
    public void setDisplayZoomControls(boolean b) { s.setDisplayZoomControls(b); }
    public void setUseWideViewPort(boolean b) { s.setUseWideViewPort(b); }
    public void setDomStorageEnabled(boolean b) { s.setDomStorageEnabled(b); }
    public void setDatabaseEnabled(boolean b) { s.setDatabaseEnabled(b); }
    public void setAllowFileAccess(boolean b) { s.setAllowFileAccess(b); }
    public void setLoadWithOverviewMode(boolean b) { s.setLoadWithOverviewMode(b); }
    public void setGeolocationEnabled(boolean b) { s.setGeolocationEnabled(b); }
    public void setJavaScriptEnabled(boolean b) { s.setJavaScriptEnabled(b); }
    public void setSupportZoom(boolean b) { s.setSupportZoom(b); }
    public void setTextSize(TextSize size) { s.setTextZoom(size.value); }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        s.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    /** X5's own page cache; the platform WebView has none (removed in Android 13). */
    public void setAppCacheEnabled(boolean b) {}

    /** Passwords are no longer saved by the platform WebView. */
    public void setSavePassword(boolean b) {}
}
