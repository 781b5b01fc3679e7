package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** Stand-in for StartApp's StartAppAd (the StartApp SDK is not served here): it never shows an ad. */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        // Always reports adNotDisplayed, unlike the SDK, which can show an ad.
        listener.adNotDisplayed(new Ad());
    }
}
