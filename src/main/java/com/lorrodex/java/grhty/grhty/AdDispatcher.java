package com.lorrodex.java.grhty.grhty;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lorrodex.java.appsave.internet.AdConfig;

/**
 * Hands a show to the platform at an index of the configured platform order. "adx" is the only
 * platform this app has a manager for; any other name is passed over to the next index.
 */
public class AdDispatcher {
    private static AdDispatcher instance = null;

    public static AdDispatcher getInstance() {
        if (instance == null) {
            instance = new AdDispatcher();
        }
        return instance;
    }

    /**
     * index is a position in the interstitial platform order. An index at or past its end shows
     * nothing.
     */
    public void showAdFrom(Context context, int index) {
        String[] order = AdConfig.getInterstitialPlatformOrder(context).split(",");
        if (index >= order.length) {
            return;
        }
        if ("adx".equals(order[index].trim())) {
            InterstitialAdManager.getInstance().showInterstitial(context, index);
        } else if (index < order.length - 1) {
            showAdFrom(context, index + 1);
        }
    }

    /**
     * Same walk as showAdFrom, over the native platform order.
     */
    public void showBannerAd(Context context, RelativeLayout layout, int index) {
        String[] order = AdConfig.getNativePlatformOrder(context).split(",");
        if (index >= order.length) {
            return;
        }
        if ("adx".equals(order[index].trim())) {
            NativeAdManager2.getInstance().showNativeAd(context, layout, index);
        } else if (index < order.length - 1) {
            showBannerAd(context, layout, index + 1);
        }
    }
}
