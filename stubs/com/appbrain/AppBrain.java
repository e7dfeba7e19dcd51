// Stand-in for AppBrain (an ad service, not rebuilt): showInterstitial only logs under the tag "Ads".
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
    public static AppBrain getAds() {
        return new AppBrain();
    }

    public void showInterstitial(Context context) {
        Log.i("Ads", "AppBrain interstitial shown");
    }
}
