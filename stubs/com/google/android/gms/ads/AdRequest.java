// Stand-in for the Google Mobile Ads SDK: loads always fail with no fill; nothing is ready or shown.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {}
}
