// Stand-in for Google Mobile Ads' interstitial. With no ad service there is no fill: loadAd only
// counts the request and calls the listener back with nothing, since the app reloads on failure.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static int requests;
    String adUnitId;
    AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        requests++;
    }

    public void show() {
    }
}
