// Stand-in for AdMob (not rebuilt): loads are filled, or fail with 3 (no fill) when a test sets fill false.
package com.google.android.gms.ads;

public class AdRequest {
    public static boolean fill = true;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    boolean answer(AdListener listener) {
        if (listener != null) {
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        }
        return fill;
    }
}
