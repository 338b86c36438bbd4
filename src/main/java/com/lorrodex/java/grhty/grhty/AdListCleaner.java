/*
 * Filters cached interstitials and native ads either by age, through the shared isExpired check,
 * or by their shown flag. The kept entries stay in input order, and the passed list is only read.
 * An empty list gives an empty list, while a null list throws NullPointerException in the
 * for-each.
 */
package com.lorrodex.java.grhty.grhty;

import com.lorrodex.java.grhty.xcsad.CachedInterstitial2;
import com.lorrodex.java.grhty.xcsad.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Prunes the ad caches. Each call returns a new list holding the entries to keep.
 */
public class AdListCleaner {
    /**
     * The ad service's ads expire one hour after they were loaded.
     */
    private static final long EXPIRY_MS = 60 * 60 * 1000;

    /**
     * The test is strictly greater than, so an ad loaded exactly 3,600,000 ms ago is kept. A load
     * time of 0, the field's default, counts as long expired, and a load time in the future gives
     * a negative difference and is kept.
     */
    private static boolean isExpired(long loadTime) {
        return System.currentTimeMillis() - loadTime > EXPIRY_MS;
    }

    public static List<CachedInterstitial2> pruneExpiredInterstitials(List<CachedInterstitial2> ads) {
        List<CachedInterstitial2> kept = new ArrayList<>();
        for (CachedInterstitial2 ad : ads) {
            // Example: loaded at 1,000 with now at 3,601,001 gives 3,600,001, over the limit, so
            // the ad is dropped.
            if (!isExpired(ad.getLoadTime())) {
                kept.add(ad);
            }
        }
        return kept;
    }

    public static List<CachedInterstitial2> pruneShownInterstitials(List<CachedInterstitial2> ads) {
        List<CachedInterstitial2> kept = new ArrayList<>();
        for (CachedInterstitial2 ad : ads) {
            // Age is not checked here; an unshown ad past its hour stays until an expiry prune
            // removes it.
            if (!ad.isShown()) {
                kept.add(ad);
            }
        }
        return kept;
    }

    public static List<CachedNativeAd> pruneExpiredNativeAds(List<CachedNativeAd> ads) {
        List<CachedNativeAd> kept = new ArrayList<>();
        for (CachedNativeAd ad : ads) {
            if (!isExpired(ad.getLoadTime())) {
                kept.add(ad);
            }
        }
        return kept;
    }

    public static List<CachedNativeAd> pruneShownNativeAds(List<CachedNativeAd> ads) {
        List<CachedNativeAd> kept = new ArrayList<>();
        for (CachedNativeAd ad : ads) {
            if (!ad.isShown()) {
                kept.add(ad);
            }
        }
        return kept;
    }
}
