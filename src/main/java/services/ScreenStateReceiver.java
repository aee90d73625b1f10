package services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the lock screen when the screen goes off, unless a call is on.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private final ScreenOnService service;

    public ScreenStateReceiver(ScreenOnService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, including screen-on, is ignored. During a call, nothing opens.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !service.isInCall()) {
            service.launchLockScreen();
        }
    }
}
