/*
 * Holds the loadTime that AdListCleaner's one-hour expiry check reads and the shown flag its shown
 * prune reads.
 */
package com.lorrodex.java.grhty.xcsad;

import com.google.android.gms.ads.InterstitialAd;

/**
 * A cached interstitial, the time it was loaded and whether it has been shown.
 */
public class CachedInterstitial2 {
    private InterstitialAd interstitialAd;
    /**
     * In System.currentTimeMillis units, since isExpired subtracts it from that; left unset it
     * stays 0 and counts as expired.
     */
    private long loadTime;
    private boolean shown;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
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
