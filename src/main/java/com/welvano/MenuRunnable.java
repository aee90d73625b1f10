/*
 * Calls initTracker on the owning bridge's context, which must be a MenuActivity or the cast
 * throws. It is posted to the UI thread by interstitialLogic.
 */
package com.welvano;

class MenuRunnable implements Runnable{

    final WebInterface owner;

    MenuRunnable(WebInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MenuActivity activity = (MenuActivity) owner.context;
        activity.initTracker();
    }
}
