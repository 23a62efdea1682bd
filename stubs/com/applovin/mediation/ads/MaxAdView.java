// Stand-in for the AppLovin ad SDK's banner view, which no registry here serves: a plain, empty
// view that takes the ad's place in the layout and shows no ad.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
