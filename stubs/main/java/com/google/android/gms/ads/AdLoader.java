// Stand-in for the Google Mobile Ads SDK's loading: no network, the result is reported later on
// the main looper, never inside loadAd, as the real service does.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class AdLoader {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    boolean isLoaded() {
        return loaded;
    }

    void consume() {
        loaded = false;
    }

    // called on the main looper when a load succeeds, before the listener hears of it
    void delivered() {
    }

    void load(AdRequest request) {
        final boolean valid = request != null && !TextUtils.isEmpty(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = valid;
                if (valid) {
                    delivered();
                }
                // the listener set at delivery time gets the result
                if (adListener == null) {
                    return;
                }
                if (valid) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }
}
