// Stand-in for AdMob (not rebuilt): the banner is a dark blue bar with the word "AdMob".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setText("AdMob");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(26, 35, 126));
        setGravity(Gravity.CENTER);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Answers the listener at once, unlike AdMob, whose loads finish later, asynchronously.
     */
    public void loadAd(AdRequest request) {
        request.answer(adListener);
    }
}
