// Stand-in for the Google Mobile Ads SDK (no ad server here, so every load is "no fill").
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A plain frame: no native ad is ever served, so the asset views need no registering. */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setStoreView(View view) {
    }

    public void setAdvertiserView(View view) {
    }

    public void setStarRatingView(View view) {
    }

    public void setMediaView(MediaView mediaView) {
    }

    /**
     * Does nothing, while the real view registers the ad for impressions and clicks.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
