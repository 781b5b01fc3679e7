package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served here): the callbacks the app overrides. */
public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}
}
