// Stand-in for the Google Mobile Ads SDK's NativeExpressAdView: a FrameLayout that loads through
// AdLoader, measures itself to its AdSize and, once loaded, shows one solid colour in place of the
// ad's picture.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {
    private static final int LOADED_COLOR = 0xFF1E88E5;

    private final AdLoader loader = new AdLoader() {
        @Override
        void delivered() {
            setBackgroundColor(LOADED_COLOR);
        }
    };
    private final VideoController videoController = new VideoController();
    private AdSize adSize;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        loader.setAdUnitId(adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * Ignored here; the SDK applies these options to the ad's video.
     */
    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        loader.load(request);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density));
    }
}
