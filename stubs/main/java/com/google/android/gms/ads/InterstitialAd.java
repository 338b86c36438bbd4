// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads through AdLoader, loaded until shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final AdLoader loader = new AdLoader() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        loader.load(request);
    }

    public boolean isLoaded() {
        return loader.isLoaded();
    }

    /**
     * Only clears isLoaded; the SDK would display the ad.
     */
    public void show() {
        loader.consume();
    }
}
