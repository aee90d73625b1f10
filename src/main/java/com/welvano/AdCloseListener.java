/*
 * Ad listener that clears the activity's interstitial ad when the ad closes and then opens the
 * menu screen.
 */
package com.welvano;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final ZipperLockScreenActivity activity;

    AdCloseListener(ZipperLockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        //reset interstitial ad
        activity.interstitialAd = null;
        // The ad reference is cleared before navigating, so the closed ad object is not kept on
        // the activity.
        activity.openMenuActivity();
    }
}
