/*
 * Keeps two in-memory caches of interstitial ads from the Google Mobile Ads SDK, one filled from
 * the ecpm ad unit and one from the click-rate ad unit, behind a lazily created singleton.
 * loadEcpmAd and loadClickRateAd each start one request and, when the SDK reports the ad loaded,
 * wrap it with its load time and append it to the matching list. showInterstitial serves the ecpm
 * list before the click-rate list. If both lists are empty or ads are switched off, it hands over
 * to AdDispatcher with the next platform index. Every count, show and insert first runs the lists
 * through AdListCleaner's prune calls, which replace the list fields.
 */
package com.lorrodex.java.grhty.grhty;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorrodex.java.appsave.internet.AdConfig;
import com.lorrodex.java.grhty.xcsad.CachedInterstitial2;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManager {
    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static InterstitialAdManager instance = null;

    /**
     * Public and reassigned by every prune, so outside code should read it through this instance
     * each time rather than keep the list object.
     */
    public List<CachedInterstitial2> clickRateAds = new ArrayList<>();
    public List<CachedInterstitial2> ecpmAds = new ArrayList<>();

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Applies the expiry prune and then the shown prune to each list and stores the lists those
     * calls return.
     */
    public void removeExpiredAds() {
        ecpmAds = AdListCleaner.pruneExpiredInterstitials(ecpmAds);
        ecpmAds = AdListCleaner.pruneShownInterstitials(ecpmAds);
        clickRateAds = AdListCleaner.pruneExpiredInterstitials(clickRateAds);
        clickRateAds = AdListCleaner.pruneShownInterstitials(clickRateAds);
    }

    /**
     * 获取点击率高的广告！
     */
    public void loadClickRateAd(final Context context) {

        //没有id就不用load广告了！
        if (TextUtils.isEmpty(AdConfig.getClickRateInterstitialId(context))) {
            return;
        }

        // Counts only ads already cached against the configured limit. The limit string is parsed
        // with Integer.valueOf, which throws NumberFormatException if it is not a whole number.
        // With a limit of 2 and 2 cached ads, no request is made.
        if (clickRateAds.size() >= Integer.valueOf(AdConfig.getClickRateInterstitialLimit())) {
            return;
        }

        Log.d("ad_in_adx", "开始加载adx 点击率高的插屏"+",size: "+clickRateAds.size() );
        final InterstitialAd interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId(AdConfig.getClickRateInterstitialId(context));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener runs later on the SDK callback, so it adds to whatever clickRateAds holds
        // at that moment, after other calls may have replaced the list.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("ad_in_adx", "adx 点击率高的插屏加载失败： "+i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Pruning before adding drops entries the cleaner rejects, so the new ad joins the
                // surviving list.
                clickRateAds = AdListCleaner.pruneExpiredInterstitials(clickRateAds);
                clickRateAds = AdListCleaner.pruneShownInterstitials(clickRateAds);

                // Only an ad the SDK reports as ready is cached, stamped with the current time as
                // its load time and marked not shown.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    CachedInterstitial2 cachedInterstitialAd = new CachedInterstitial2();
                    cachedInterstitialAd.setLoadTime(System.currentTimeMillis());
                    cachedInterstitialAd.setShown(false);
                    cachedInterstitialAd.setInterstitialAd(interstitialAd);
                    clickRateAds.add(cachedInterstitialAd);
                    Log.d("ad_in_adx", "adx 点击率高的插屏加载成功,size: "+clickRateAds.size() );
                }
            }
        });
    }

    /**
     * 展示广告
     */
    public void showInterstitial(Context context, int index) {
        // With the switch set to "0", the caches are bypassed. For order "a,b,c" the split gives 3
        // entries, so index 0 or 1 moves on to index+1, and index 2 does nothing.
        if("0".equals(AdConfig.getAdSwitch(context))){
            if(index<AdConfig.getInterstitialPlatformOrder(context).split(",").length-1){
                AdDispatcher.getInstance().showAdFrom(context,++index);
            }
        }else{
            //优先展示ecpm 然后展示点击率，展示完毕后需要remove
            removeExpiredAds();
            // Loads append to the end, so element 0 is the oldest surviving ad. It is shown,
            // flagged as shown and removed so it cannot be served twice.
            if (ecpmAds != null && ecpmAds.size() > 0 && ecpmAds.get(0) != null) {
                ecpmAds.get(0).getInterstitialAd().show();
                ecpmAds.get(0).setShown(true);
                ecpmAds.remove(0);

                // Stores the show time under "show_time" in the "interstitialAd" preferences;
                // apply writes it asynchronously.
                SharedPreferences.Editor editor = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).edit();
                editor.putLong("show_time", System.currentTimeMillis());
                editor.apply();
            } else if (clickRateAds != null && clickRateAds.size() > 0 && clickRateAds.get(0) != null) {
                clickRateAds.get(0).getInterstitialAd().show();
                clickRateAds.get(0).setShown(true);
                clickRateAds.remove(0);

                SharedPreferences.Editor editor = context.getSharedPreferences("interstitialAd", Context.MODE_PRIVATE).edit();
                editor.putLong("show_time", System.currentTimeMillis());
                editor.apply();
            } else {
                // Both caches are empty, so this takes the same fallthrough to the next platform
                // as the switched-off branch.
                if(index<AdConfig.getInterstitialPlatformOrder(context).split(",").length-1){
                    AdDispatcher.getInstance().showAdFrom(context,++index);
                }
            }
        }

    }

    /**
     * 获取广告数量
     *
     * @return
     */
    public int getAdCount() {
        // Prunes first so the count excludes entries that showInterstitial would drop before
        // serving.
        ecpmAds = AdListCleaner.pruneExpiredInterstitials(ecpmAds);
        ecpmAds = AdListCleaner.pruneShownInterstitials(ecpmAds);
        clickRateAds = AdListCleaner.pruneExpiredInterstitials(clickRateAds);
        clickRateAds = AdListCleaner.pruneShownInterstitials(clickRateAds);

        return clickRateAds.size() + ecpmAds.size();
    }

    /**
     * 获取ecpm高的广告！
     */
    public void loadEcpmAd(final Context context) {

        //没有id就不用load广告了！
        if (TextUtils.isEmpty(AdConfig.getEcpmInterstitialId(context))) {
            return;
        }

        // Same limit rule as the click-rate load, using the ecpm id and ecpm limit.
        if (ecpmAds.size() >= Integer.valueOf(AdConfig.getEcpmInterstitialLimit())) {
            return;
        }

        Log.d("ad_in_adx", "开始加载adx ecpm高的插屏"+",size: "+ecpmAds.size() );
        final InterstitialAd interstitialAd = new InterstitialAd(context);

        interstitialAd.setAdUnitId(AdConfig.getEcpmInterstitialId(context));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("ad_in_adx", "adx ecpm高的插屏加载失败： "+i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                ecpmAds = AdListCleaner.pruneExpiredInterstitials(ecpmAds);
                ecpmAds = AdListCleaner.pruneShownInterstitials(ecpmAds);

                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    CachedInterstitial2 cachedInterstitialAd = new CachedInterstitial2();
                    cachedInterstitialAd.setLoadTime(System.currentTimeMillis());
                    cachedInterstitialAd.setShown(false);
                    cachedInterstitialAd.setInterstitialAd(interstitialAd);
                    ecpmAds.add(cachedInterstitialAd);
                    Log.d("ad_in_adx", "adx ecpm高的插屏加载成功,size: "+ecpmAds.size() );
                }
            }
        });
    }
}
