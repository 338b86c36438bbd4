package com.lorrodex.java.grhty.xcsad;

import com.google.android.gms.ads.NativeExpressAdView;

/**
 * A cached native express ad view, the time it was loaded and whether it has been shown.
 */
public class CachedNativeAd {
    private NativeExpressAdView adView;
    /**
     * AdListCleaner compares this with System.currentTimeMillis, so it must be in that clock's
     * milliseconds.
     */
    private long loadTime;
    /**
     * Starts false. pruneShownNativeAds drops the entry once it is true.
     */
    private boolean shown;

    public NativeExpressAdView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressAdView adView) {
        this.adView = adView;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
