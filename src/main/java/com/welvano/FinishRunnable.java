/*
 * When run on the UI thread, finishes the activity held as the owning bridge's context. A context
 * that is not an Activity makes the cast throw.
 */
package com.welvano;

import android.app.Activity;

class FinishRunnable implements Runnable {

    final ActivityWebInterface owner;

    FinishRunnable(ActivityWebInterface owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = (Activity) owner.context;
        activity.finish();
    }
}
