// Stand-in for Google Mobile Ads' interstitial. With no ad service there is no fill: loadAd only
// counts the request and never calls the listener, since the app reloads at once on failure.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static int requests;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
        requests++;
    }

    /**
     * Displays nothing, unlike Google's.
     */
    public void show() {
    }
}
