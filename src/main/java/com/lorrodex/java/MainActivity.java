/*
 * Sets the SDK's application context, then initializes reporting, starts all four ad loads, and
 * wires two buttons that each start the dispatcher's platform walk at index 0.
 */
package com.lorrodex.java;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorrodex.java.grhty.grhty.AdDispatcher;
import com.lorrodex.java.grhty.grhty.InterstitialAdManager;
import com.lorrodex.java.grhty.grhty.NativeAdManager2;
import com.umeng.grhty.qwdeqw.SdkContext;
import com.umeng.grhty.report.ReportFacade;

/**
 * Starts the analytics SDK, fills the four ad caches, and shows an interstitial or a native ad on
 * a button press.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // SdkContext must hold a context before any upload is scheduled, because
        // UploadScheduler.scheduleUpload returns at once while getContext is null.
        SdkContext.setContext(getApplicationContext());
        ReportFacade.init();

        // All four loads start before the buttons are wired, so loading has already begun by the
        // first tap.
        InterstitialAdManager.getInstance().loadEcpmAd(this);
        InterstitialAdManager.getInstance().loadClickRateAd(this);
        NativeAdManager2.getInstance().loadEcpmNativeAd(this);
        NativeAdManager2.getInstance().loadClickRateNativeAd(this);

        // Final so the anonymous listener can capture it; the dispatcher hands it on to
        // NativeAdManager2.showNativeAd.
        final RelativeLayout nativeAdLayout = findViewById(R.id.native_ad_layout);
        findViewById(R.id.show_interstitial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 starts at the first interstitial platform name; with the default "adx"
                // this calls InterstitialAdManager.showInterstitial(context, 0).
                AdDispatcher.getInstance().showAdFrom(MainActivity.this, 0);
            }
        });
        findViewById(R.id.show_native).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same walk over the native platform order, ending at
                // NativeAdManager2.showNativeAd for "adx".
                AdDispatcher.getInstance().showBannerAd(MainActivity.this, nativeAdLayout, 0);
            }
        });
    }
}
