// Stand-in for the Google Mobile Ads SDK (no ad server here, so every load is "no fill").
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
