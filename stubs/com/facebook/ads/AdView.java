// Stand-in for Facebook Audience Network's banner (the ad service can't be reached here): an empty,
// grey slot of the banner's height that never fills.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public int loads;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(0xFFDDDDDD);
    }

    public void loadAd() {
        loads++;
    }
}
