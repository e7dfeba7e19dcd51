/*
 * Shows ads for an activity from AdMob and falls back to AppBrain when AdMob fails. One
 * interstitial is shown as soon as it loads. An exit interstitial is loaded ahead and shown later
 * on demand. A banner is placed into a given layout. All of them read one static enable flag, so
 * turning ads off through any instance turns them off for every instance.
 */
package com.ixdatec.imagenesdedesamor;

import android.app.Activity;
import android.widget.LinearLayout;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private InterstitialAd interstitial;
    private InterstitialAd exitInterstitialAd;

    private Activity activity;

    private String admobInterstitialId;
    private static boolean isEnabled=true;

    public Ads(Activity activity) {
        this.activity = activity;

        // Both interstitials use this one unit id, which is read once from resources.
        admobInterstitialId = this.activity.getApplicationContext().getResources().getString(R.string.interstitial_id);
    }
    /**
     * Writes the static flag, so the setting outlives this instance and applies to every other
     * one.
     */
    public void isEnabled(boolean value){
        isEnabled = value;
    }

    public void startAdmobInterstitial() {
        if(isEnabled) {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(admobInterstitialId);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shown straight from the load callback, so the ad appears whenever loading
                    // finishes rather than at a chosen moment.
                    interstitial.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AppBrain.getAds().showInterstitial(activity.getApplicationContext());
                }
            });
            interstitial.loadAd(adRequestBuilder.build());
        }
    }

    public void loadExitInterstitialAd() {
        if(isEnabled) {
            exitInterstitialAd = new InterstitialAd(activity);
            exitInterstitialAd.setAdUnitId(admobInterstitialId);

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

            exitInterstitialAd.loadAd(adRequestBuilder.build());
        }
    }

    /**
     * loadExitInterstitialAd must have run first while ads were enabled, because it creates the ad
     * read here; an ad that is still loading is skipped, not awaited.
     */
    public void showExitAd() {
        if(isEnabled) {
            if (exitInterstitialAd.isLoaded()) {
                exitInterstitialAd.show();
            }
        }
    }

    public void showBanner(final LinearLayout ll) {
        if (isEnabled) {
            String bannerId = activity.getResources().getString(R.string.banner_id);
            final AdView adView = new AdView(activity);

            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(bannerId);

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Removes the AdMob view before adding the AppBrain banner, so the layout
                    // holds only one banner.
                    ll.removeAllViews();
                    AppBrainBanner abb = new AppBrainBanner(activity);
                    ll.addView(abb);
                    abb.requestAd();
                }
            });

            ll.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        }
    }

}
