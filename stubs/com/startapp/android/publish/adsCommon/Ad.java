package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's Ad (the StartApp SDK is not served here). */
public class Ad {
}
