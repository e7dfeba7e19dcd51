// Stand-in for AppBrain (not rebuilt): the banner is a dark green bar with the word "AppBrain".
package com.appbrain;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AppBrainBanner extends TextView {
    public AppBrainBanner(Context context) {
        super(context);
        setText("AppBrain");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(27, 94, 32));
        setGravity(Gravity.CENTER);
        setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void requestAd() {
    }
}
