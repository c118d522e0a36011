package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook Audience Network SDK's MediaView (the ad service is not served here):
 * an empty frame in an ad layout, since no ad ever loads to fill it.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, unlike the SDK, which shows the ad's media here.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
