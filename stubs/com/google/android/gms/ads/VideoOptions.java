// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

public class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {}

    public static class Builder {
        public boolean startMuted;
    }
}
