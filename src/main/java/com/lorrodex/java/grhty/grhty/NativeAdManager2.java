/*
 * Keeps two caches of loaded native express ad views from the Google Mobile Ads SDK, filled from
 * the ecpm and click-rate ad units, behind a lazily created singleton. Each load method sizes a
 * new view from the screen width and counts the request as pending. On success it wraps the view
 * with its load time in the matching list, and each limit is checked against cached plus pending
 * ads. showNativeAd prunes both lists and moves the first cached view into an inflated frame
 * inside the caller's layout, recording the show time. When nothing is cached, it starts both
 * loads and passes the layout to AdDispatcher with the next platform index.
 */
package com.lorrodex.java.grhty.grhty;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.lorrodex.java.R;
import com.lorrodex.java.appsave.internet.AdConfig;
import com.lorrodex.java.grhty.qwdeqw.AdSizeHelper;
import com.lorrodex.java.grhty.xcsad.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton holding two native express ad caches, ecpm and click-rate. The ecpm cache is served
 * first.
 */
public class NativeAdManager2 {

    private static NativeAdManager2 instance = null;

    public List<CachedNativeAd> clickRateAds = new ArrayList<>();
    public List<CachedNativeAd> ecpmAds = new ArrayList<>();

    /**
     * Overwritten by each load, so it holds only the controller of the most recently created view.
     */
    private VideoController videoController;
    // Requests sent and not yet answered, counted against each cache's limit.
    private int clickRateLoading = 0;
    private int ecpmLoading = 0;

    public static NativeAdManager2 getInstance() {
        if (instance == null) {
            instance = new NativeAdManager2();
        }

        return instance;
    }

    /**
     * Runs the expiry prune and then the shown prune on both lists and keeps the lists those calls
     * return.
     */
    public void removeExpiredAds() {
        ecpmAds = AdListCleaner.pruneExpiredNativeAds(ecpmAds);
        ecpmAds = AdListCleaner.pruneShownNativeAds(ecpmAds);
        clickRateAds = AdListCleaner.pruneExpiredNativeAds(clickRateAds);
        clickRateAds = AdListCleaner.pruneShownNativeAds(clickRateAds);
    }

    /**
     * Prunes before counting so the total matches what showNativeAd could serve.
     */
    public int getAdCount() {
        ecpmAds = AdListCleaner.pruneExpiredNativeAds(ecpmAds);
        ecpmAds = AdListCleaner.pruneShownNativeAds(ecpmAds);
        clickRateAds = AdListCleaner.pruneExpiredNativeAds(clickRateAds);
        clickRateAds = AdListCleaner.pruneShownNativeAds(clickRateAds);

        return ecpmAds.size() + clickRateAds.size();
    }

    /**
     * 加载点击率高的原生广告
     */
    public void loadClickRateNativeAd(final Context context) {
        // An empty unit id disables this cache: no view is created and the pending counter is left
        // unchanged.
        if (TextUtils.isEmpty(AdConfig.getClickRateNativeId(context))){
            return;
        }

        // The limit string must parse as an integer or Integer.valueOf throws. At or above the
        // limit, counting the requests still pending, no new view is created.
        if (clickRateAds.size()+clickRateLoading>=Integer.valueOf(AdConfig.getClickRateNativeLimit())){
            return;
        }

        Log.d("ad_native_admob", "开始加载admob 点击率高的原生"+",size: "+clickRateAds.size() );
        //实例化Native广告
        // Bound to the application, not to the activity that asked: the singleton keeps the view.
        final NativeExpressAdView nativeAdView = new NativeExpressAdView(context.getApplicationContext());

        int mAdWidth = 0;
        int mAdHeight = 0;
        //获取最大的宽度值
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int maxWidth = displayMetrics.widthPixels;
        //转换像素
        mAdWidth = AdSizeHelper.pxToDp(context, maxWidth, 0) - 10 * 2;
        if (mAdWidth < 280) mAdWidth = 280;
        if (mAdWidth > 1200) mAdWidth = 1200;

        // Height is 159/320 of the width minus 20, clamped to 250..1200. For example, width 340
        // gives 159*340/320 = 168, minus 20 = 148, raised to 250; width 1200 gives 576.
        mAdHeight = 159 * mAdWidth / 320 - 10 * 2;
        if (mAdHeight < 250) mAdHeight = 250;
        if (mAdHeight > 1200) mAdHeight = 1200;

        //实例化使用的广告的尺寸
        AdSize adSize = new AdSize(mAdWidth, mAdHeight);

        //构建广告请求
        AdRequest adRequest = new AdRequest.Builder().build();

        //设置原生广告
        nativeAdView.setAdUnitId(AdConfig.getClickRateNativeId(context));
        //设置原生广告的尺寸
        nativeAdView.setAdSize(adSize);
        // Video creatives start muted.
        nativeAdView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
        videoController = nativeAdView.getVideoController();
        // The video end callback only calls super, so the end of a video does not change either
        // cache.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Every answer, failure or success, releases one pending slot so later loads can
                // pass the limit check.
                clickRateLoading--;
                Log.d("ad_native_admob", "admob 点击率高的原生加载失败： "+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                clickRateLoading--;

                // Prunes before adding so entries the cleaner rejects do not take up room under
                // the limit.
                clickRateAds = AdListCleaner.pruneExpiredNativeAds(clickRateAds);
                clickRateAds = AdListCleaner.pruneShownNativeAds(clickRateAds);

                // The view is cached as soon as onAdLoaded fires, with no further readiness check,
                // stamped with the current time and marked not shown.
                CachedNativeAd cachedNativeAd = new CachedNativeAd();
                cachedNativeAd.setAdView(nativeAdView);
                cachedNativeAd.setShown(false);
                cachedNativeAd.setLoadTime(System.currentTimeMillis());
                clickRateAds.add(cachedNativeAd);
                Log.d("ad_native_admob", "admob 点击率高的原生加载成功,size: "+clickRateAds.size() );
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // Counted before loadAd, so the request is pending before any callback can decrement it,
        // and the next limit check includes it.
        clickRateLoading++;
        nativeAdView.loadAd(adRequest);
    }

    /**
     * Does nothing when the layout is null. Otherwise the switch, then the ecpm cache, then the
     * click-rate cache, then the platform fallthrough decide what fills it.
     */
    public void showNativeAd(Context context, RelativeLayout nativeAdLayout, int index) {
        if (nativeAdLayout != null) {
            // Switch "0" bypasses both caches. If a later platform is listed in the native order,
            // the layout is passed on with index+1.
            if("0".equals(AdConfig.getAdSwitch(context))){
                if(index<AdConfig.getNativePlatformOrder(context).split(",").length-1){
                    AdDispatcher.getInstance().showBannerAd(context, nativeAdLayout,++index);
                }
            }else{
                removeExpiredAds();
                // Hidden first and made visible only when a cached view is placed, so an empty
                // cache leaves the layout gone.
                nativeAdLayout.setVisibility(View.GONE);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with the caller's layout as parent for layout params but not attached;
                // the frame is attached below only when an ad is found.
                FrameLayout adLayout = (FrameLayout) inflater.inflate(R.layout.adx_native_view, nativeAdLayout, false);
                if (ecpmAds != null && ecpmAds.size() > 0 && ecpmAds.get(0) != null) {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    adLayout.removeAllViews();
                    // Held only here, so the manager keeps no view of a finished activity's layout.
                    NativeExpressAdView nativeAdView = ecpmAds.get(0).getAdView();
                    // A view may still sit in an earlier frame. Clearing that parent lets addView
                    // succeed, because Android throws if a child already has a parent.
                    ViewGroup parent = (ViewGroup) nativeAdView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    adLayout.addView(nativeAdView);
                    // Replaces the load listener, so later callbacks from this view no longer
                    // change the pending counters or the cache lists.
                    nativeAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                    // Clears the caller's layout before adding the frame, so repeated calls do not
                    // stack ads.
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adLayout);
                    // Flagged and removed from the list so the same view is not served from this
                    // cache again.
                    ecpmAds.get(0).setShown(true);
                    ecpmAds.remove(0);

                    // The show time goes to "show_native_ad_time" in the "native_ad" preferences,
                    // written asynchronously by apply.
                    SharedPreferences.Editor editor = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE).edit();
                    editor.putLong("show_native_ad_time", System.currentTimeMillis());
                    editor.apply();
                } else if (clickRateAds != null && clickRateAds.size() > 0 && clickRateAds.get(0) != null) {
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    adLayout.removeAllViews();
                    // Same placement steps as the ecpm branch, reached only when the ecpm list is
                    // empty.
                    NativeExpressAdView nativeAdView = clickRateAds.get(0).getAdView();
                    ViewGroup parent = (ViewGroup) nativeAdView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    adLayout.addView(nativeAdView);
                    nativeAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                    nativeAdLayout.removeAllViews();
                    nativeAdLayout.addView(adLayout);
                    clickRateAds.get(0).setShown(true);
                    clickRateAds.remove(0);

                    SharedPreferences.Editor editor = context.getSharedPreferences("native_ad", Context.MODE_PRIVATE).edit();
                    editor.putLong("show_native_ad_time", System.currentTimeMillis());
                    editor.apply();
                } else {
                    //如果广告为空，则去拉去所有广告
                    loadClickRateNativeAd(context);
                    loadEcpmNativeAd(context);
                    // The loads answer later, so this call still falls through to the next
                    // platform; the new ads serve later calls.
                    if(index<AdConfig.getNativePlatformOrder(context).split(",").length-1){
                        AdDispatcher.getInstance().showBannerAd(context, nativeAdLayout,++index);
                    }
                }
            }

        }
    }

    /**
     * 加载ecpm高的原生广告
     */
    public void loadEcpmNativeAd(final Context context) {
        // Same gating, sizing and listener handling as the click-rate load, with the ecpm unit id,
        // limit and pending counter.
        if (TextUtils.isEmpty(AdConfig.getEcpmNativeId(context))){
            return;
        }

        // For example, a limit of 3 with 2 cached ads and 1 pending request returns without
        // loading.
        if (ecpmAds.size()+ecpmLoading>=Integer.valueOf(AdConfig.getEcpmNativeLimit())){
            return;
        }

        Log.d("ad_native_admob", "开始加载admob ecpm高的原生"+",size: "+ecpmAds.size() );
        //实例化Native广告
        // Bound to the application, not to the activity that asked: the singleton keeps the view.
        final NativeExpressAdView nativeAdView = new NativeExpressAdView(context.getApplicationContext());

        int mAdWidth = 0;
        int mAdHeight = 0;
        //获取最大的宽度值
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int maxWidth = displayMetrics.widthPixels;
        //转换像素
        mAdWidth = AdSizeHelper.pxToDp(context, maxWidth, 0) - 10 * 2;
        if (mAdWidth < 280) mAdWidth = 280;
        if (mAdWidth > 1200) mAdWidth = 1200;

        mAdHeight = 159 * mAdWidth / 320 - 10 * 2;
        if (mAdHeight < 250) mAdHeight = 250;
        if (mAdHeight > 1200) mAdHeight = 1200;

        //实例化使用的广告的尺寸
        AdSize adSize = new AdSize(mAdWidth, mAdHeight);

        //构建广告请求
        AdRequest adRequest = new AdRequest.Builder().build();

        //设置原生广告
        nativeAdView.setAdUnitId(AdConfig.getEcpmNativeId(context));
        //设置原生广告的尺寸
        nativeAdView.setAdSize(adSize);
        nativeAdView.setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build());
        videoController = nativeAdView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        nativeAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Failure releases the pending slot and caches nothing.
                ecpmLoading--;
                Log.d("ad_native_admob", "admob ecpm高的原生加载失败： "+i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                ecpmLoading--;
                ecpmAds = AdListCleaner.pruneExpiredNativeAds(ecpmAds);
                ecpmAds = AdListCleaner.pruneShownNativeAds(ecpmAds);

                CachedNativeAd cachedNativeAd = new CachedNativeAd();
                cachedNativeAd.setAdView(nativeAdView);
                cachedNativeAd.setShown(false);
                cachedNativeAd.setLoadTime(System.currentTimeMillis());
                ecpmAds.add(cachedNativeAd);
                Log.d("ad_native_admob", "admob ecpm高的原生加载成功,size: "+ecpmAds.size() );
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // The pending count rises before the request, matching the decrements in both the failure
        // and loaded callbacks.
        ecpmLoading++;
        nativeAdView.loadAd(adRequest);
    }
}
