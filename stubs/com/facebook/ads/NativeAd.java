// Stand-in for Facebook Audience Network's native ad. With no ad service there is no fill:
// loadAd only counts the request and never calls the listener.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    public static int requests;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
    }

    public void loadAd() {
        requests++;
    }
}
