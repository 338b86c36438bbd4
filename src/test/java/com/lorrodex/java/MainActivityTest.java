/*
 * Starts the activity under Robolectric with the collection URL pointed at a local server, and
 * checks that start-up leaves two interstitials and two native ads cached and that each button
 * uses one of them up.
 */
package com.lorrodex.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorrodex.java.grhty.grhty.InterstitialAdManager;
import com.lorrodex.java.grhty.grhty.NativeAdManager2;
import com.umeng.grhty.core.SdkConfig;

import collectionserver.CollectionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches MainActivity from the manifest, lets the ad stand-in deliver the ads
 * it loads, and presses both buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private CollectionServer server;

    @Before
    public void setUp() throws Exception {
        server = new CollectionServer();
        SdkConfig.COLLECT_URL = server.url();
        // The managers are singletons that outlive a test, so their caches are emptied to keep ads
        // from earlier tests out of the counts.
        InterstitialAdManager.getInstance().ecpmAds.clear();
        InterstitialAdManager.getInstance().clickRateAds.clear();
        NativeAdManager2.getInstance().ecpmAds.clear();
        NativeAdManager2.getInstance().clickRateAds.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startLoadsAdsAndBothButtonsShowOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper runs the queued tasks, so loads begun during setup are finished
        // before counting.
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAdManager interstitials = InterstitialAdManager.getInstance();
        assertEquals(2, interstitials.getAdCount());
        assertEquals(2, NativeAdManager2.getInstance().getAdCount());

        // The head of the ecpm list is kept to check that the click shows that ad, leaving it no
        // longer loaded.
        InterstitialAd head = interstitials.ecpmAds.get(0).getInterstitialAd();
        activity.findViewById(R.id.show_interstitial).performClick();
        assertFalse(head.isLoaded());
        assertEquals(1, interstitials.getAdCount());
        // Showing an interstitial stores a time under show_time; 0 is only the default when none
        // was stored.
        assertTrue(activity.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE)
                .getLong("show_time", 0) > 0);

        activity.findViewById(R.id.show_native).performClick();
        RelativeLayout layout = activity.findViewById(R.id.native_ad_layout);
        assertEquals(RelativeLayout.VISIBLE, layout.getVisibility());
        // The ad view sits one level down, as the first child of the layout's first child.
        ViewGroup adLayout = (ViewGroup) layout.getChildAt(0);
        assertTrue(adLayout.getChildAt(0) instanceof NativeExpressAdView);
        assertEquals(1, NativeAdManager2.getInstance().getAdCount());
    }
}
