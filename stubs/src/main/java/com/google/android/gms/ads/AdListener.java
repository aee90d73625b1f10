// Stand-in for the ad service's listener, which is not rebuilt here: only what the app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Called when the ad is closed.
     */
    public void onAdClosed() {
    }
}
