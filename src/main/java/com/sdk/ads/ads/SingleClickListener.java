/*
 * Base click listener: onClick is final and does the timing, and subclasses put their action in
 * performClick, which runs only for clicks at least MIN_INTERVAL_MS apart.
 */
package com.sdk.ads.ads;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a click coming within MIN_INTERVAL_MS of the last one it passed on, so
 * a double tap opens one link, not two.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000;

    // Starts one interval back, so the first click passes even right after boot, when
    // elapsedRealtime is still below the interval.
    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Clicks passed at 5000 ms, then 5600 ms is dropped (600 < 1000) and 6000 ms passes; each
        // instance keeps its own time, so separate views never throttle each other.
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        performClick(v);
    }

    public abstract void performClick(View v);
}
