/*
 * Exercises the two singleton ad managers and the dispatcher under Robolectric: cache limits, the
 * ecpm-before-click-rate order, the ad switch and platform orders read from preferences, expiry by
 * load time, and where a native ad is placed. Every test starts from empty caches and drains the
 * main looper after loading, so loaded ads are in their lists before anything is asserted.
 */
package com.lorrodex.java.grhty.grhty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorrodex.java.appsave.internet.AdConfig;
import com.lorrodex.java.grhty.xcsad.CachedInterstitial2;
import com.lorrodex.java.grhty.xcsad.CachedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCachesTest {
    private Context context;
    private InterstitialAdManager interstitials;
    private NativeAdManager2 natives;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        interstitials = InterstitialAdManager.getInstance();
        natives = NativeAdManager2.getInstance();
        interstitials.ecpmAds.clear();
        interstitials.clickRateAds.clear();
        natives.ecpmAds.clear();
        natives.clickRateAds.clear();
    }

    private void setConfig(String key, String value) {
        // Writes straight into the preferences named by AdConfig, with commit so the value is
        // stored before the next call.
        context.getSharedPreferences(AdConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadFillsTheCacheUpToItsLimit() {
        // Loading two more times than the limit shows that extra loads are refused, e.g. a limit
        // of 2 means four loads and still two cached ads.
        int limit = Integer.valueOf(AdConfig.getEcpmInterstitialLimit());
        for (int i = 0; i < limit + 2; i++) {
            interstitials.loadEcpmAd(context);
            idle();
        }
        assertEquals(limit, interstitials.ecpmAds.size());
        assertTrue(interstitials.ecpmAds.get(0).getInterstitialAd().isLoaded());

        // no ad unit id: no request
        setConfig("click_rate_native_id", "");
        natives.loadClickRateNativeAd(context);
        idle();
        assertEquals(0, natives.clickRateAds.size());
    }

    @Test
    public void showTakesEcpmFirstThenClickRateAndRecordsTheTime() {
        interstitials.loadEcpmAd(context);
        interstitials.loadClickRateAd(context);
        idle();
        InterstitialAd ecpm = interstitials.ecpmAds.get(0).getInterstitialAd();
        InterstitialAd clickRate = interstitials.clickRateAds.get(0).getInterstitialAd();

        // The first show takes ecpm: that ad is used and removed while the click-rate one stays
        // loaded; the second show then falls to the click-rate ad.
        AdDispatcher.getInstance().showAdFrom(context, 0);
        assertFalse(ecpm.isLoaded());
        assertTrue(clickRate.isLoaded());
        assertTrue(interstitials.ecpmAds.isEmpty());
        long shown = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).getLong("show_time", 0);
        assertTrue(shown > 0);

        AdDispatcher.getInstance().showAdFrom(context, 0);
        assertFalse(clickRate.isLoaded());
        assertEquals(0, interstitials.getAdCount());
    }

    @Test
    public void switchOffAndEmptyCachesHandOverAndStopAtTheLast() {
        interstitials.loadEcpmAd(context);
        idle();
        setConfig("ad_switch", "0");
        setConfig("interstitial_platform_order", "adx,adx");
        // With the switch at "0" nothing is shown, so the cached interstitial stays even though
        // adx is listed.
        AdDispatcher.getInstance().showAdFrom(context, 0);
        assertEquals(1, interstitials.getAdCount());

        // a platform without a manager is passed over to the next one
        setConfig("ad_switch", "1");
        setConfig("interstitial_platform_order", "other,adx");
        AdDispatcher.getInstance().showAdFrom(context, 0);
        assertEquals(0, interstitials.getAdCount());
        // The cache is empty now; this call only has to return without throwing.
        AdDispatcher.getInstance().showAdFrom(context, 0);

        // an empty native cache loads both caches on each platform it hands over to, up to the
        // limit with the requests still pending
        setConfig("native_platform_order", "adx,adx,adx");
        RelativeLayout layout = new RelativeLayout(context);
        AdDispatcher.getInstance().showBannerAd(context, layout, 0);
        idle();
        // Three platforms in the order still leave only two ecpm ads cached, and with nothing
        // ready at show time the layout ends up GONE.
        assertEquals(2, natives.ecpmAds.size());
        assertEquals(View.GONE, layout.getVisibility());
    }

    @Test
    public void expiredAndShownAdsAreNotCounted() {
        interstitials.loadEcpmAd(context);
        interstitials.loadClickRateAd(context);
        natives.loadEcpmNativeAd(context);
        natives.loadClickRateNativeAd(context);
        idle();
        assertEquals(2, interstitials.getAdCount());
        assertEquals(2, natives.getAdCount());

        CachedInterstitial2 expired = interstitials.ecpmAds.get(0);
        // The cut-off lies between 59 and 61 minutes: a load time 61 minutes back drops out, and
        // an ad marked shown does not count either.
        expired.setLoadTime(System.currentTimeMillis() - 61 * 60 * 1000);
        interstitials.clickRateAds.get(0).setShown(true);
        assertEquals(0, interstitials.getAdCount());

        natives.ecpmAds.get(0).setLoadTime(System.currentTimeMillis() - 61 * 60 * 1000);
        CachedNativeAd kept = natives.clickRateAds.get(0);
        kept.setLoadTime(System.currentTimeMillis() - 59 * 60 * 1000);
        // Only the click-rate ad loaded 59 minutes ago counts, and it is still the same object at
        // the head of its list.
        assertEquals(1, natives.getAdCount());
        assertSame(kept, natives.clickRateAds.get(0));
    }

    @Test
    public void nativeShowPlacesTheAdViewOrHidesTheLayout() {
        RelativeLayout layout = new RelativeLayout(context);
        natives.loadEcpmNativeAd(context);
        idle();
        NativeExpressAdView view = natives.ecpmAds.get(0).getAdView();

        AdDispatcher.getInstance().showBannerAd(context, layout, 0);
        assertEquals(View.VISIBLE, layout.getVisibility());
        // The cached view itself, not a copy, is placed inside a container that becomes the
        // layout's first child.
        assertSame(view, ((ViewGroup) layout.getChildAt(0)).getChildAt(0));
        assertEquals(0, natives.getAdCount());
        // Showing a native ad stores a time under show_native_ad_time in the "native_ad"
        // preferences.
        assertTrue(context.getSharedPreferences("native_ad", Context.MODE_PRIVATE).getLong("show_native_ad_time", 0) > 0);

        natives.ecpmAds.clear();
        setConfig("ecpm_native_id", "");
        setConfig("click_rate_native_id", "");
        // With the cache empty and both native ad unit ids blank, nothing can be shown, so the
        // layout is set to GONE.
        AdDispatcher.getInstance().showBannerAd(context, layout, 0);
        assertEquals(View.GONE, layout.getVisibility());
    }
}
