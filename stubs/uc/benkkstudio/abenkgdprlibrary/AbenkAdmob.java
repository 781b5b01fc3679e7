package uc.benkkstudio.abenkgdprlibrary;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad helper's AbenkAdmob (not served here). Ads are never served: banners stay
 * empty and interstitials show nothing.
 */
public class AbenkAdmob {

    public AbenkAdmob(Activity activity, String publisherId) {
    }

    public void loadInterstitialAd(String adUnitId) {
    }

    public void showInterstitialAd() {
    }

    public void startAppInterstitial() {
    }

    public void showBannerAd(String adUnitId, LinearLayout container) {
    }

    public void startAppBanner(LinearLayout container) {
    }
}
