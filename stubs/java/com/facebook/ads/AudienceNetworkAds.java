// Stand-in for Facebook Audience Network (no ad server here; it is only initialised).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing, unlike the real SDK, which initialises Audience Network.
     */
    public static void initialize(Context context) {
    }
}
