// Stand-in for the Google Mobile Ads SDK (no ad server here, so every load is "no fill").
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** An empty media frame: no native ad, so no media, is ever served. */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here, while the real view applies the scale type to its image.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
