/*
 * Stand-in for IronSource's ad SDK, which is not available here: no ad network is reached and no
 * ad is shown. An interstitial counts as loaded once loadInterstitial has been called.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

public final class IronSource {

    public enum AD_UNIT {
        OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER
    }

    private static boolean interstitialLoaded;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void loadInterstitial() {
        interstitialLoaded = true;
    }

    public static void showInterstitial() {
        Log.d("IronSource", interstitialLoaded ? "interstitial shown" : "no interstitial loaded");
        interstitialLoaded = false;
    }
}
