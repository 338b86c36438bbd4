// Stand-in for the Google Mobile Ads SDK's VideoController: the stand-in plays no video.
package com.google.android.gms.ads;

public class VideoController {
    VideoController() {
    }

    /**
     * Ignored, so onVideoEnd never fires, unlike the SDK.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
