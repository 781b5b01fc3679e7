package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): carries nothing. */
public class AdRequest {
    /** The error code that a request without an ad reports. */
    public static final int ERROR_CODE_NO_FILL = 3;
}
