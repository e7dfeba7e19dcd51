// Stand-in for AdMob (not rebuilt): show() only logs under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = request.answer(adListener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only logs, unlike AdMob, which opens a full-screen ad.
     */
    public void show() {
        Log.i("Ads", "AdMob interstitial shown");
    }
}
