package uc.benkkstudio.abenkgdprlibrary;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the ad consent helper's AbenkGDPR (not served here): an ad request with no consent data. */
public class AbenkGDPR {
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}
