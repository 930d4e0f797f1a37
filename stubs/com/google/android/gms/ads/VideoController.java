// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

public class VideoController {
    public final Object a = new Object();
    // The video delegate; null means no video content.
    public Object b_3;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
