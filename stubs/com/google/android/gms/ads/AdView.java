// Stand-in for Google Mobile Ads' banner view (the ad service can't be reached here): an empty,
// grey slot that records each request and never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFDDDDDD);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }
}
