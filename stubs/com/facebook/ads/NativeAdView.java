// Stand-in for Facebook Audience Network's native ad renderer: an empty grey view of the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        View view = new View(context);
        view.setMinimumHeight((int) (300 * context.getResources().getDisplayMetrics().density));
        view.setBackgroundColor(0xFFDDDDDD);
        return view;
    }
}
