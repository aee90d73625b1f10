/*
 * Unbound service that registers one ScreenStateReceiver for user-present, screen-on and
 * screen-off broadcasts on its first start command and unregisters it in onDestroy.
 * Package-visible helpers open ZipperLockScreenActivity in a new task unless the stored disabled
 * setting parses as true, and report whether audio is in a call or ringing. The setting is reread
 * through FileStorage on each launch attempt.
 */
package services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.IBinder;

import app.storage.FileNames;
import app.storage.FileStorage;

import com.welvano.ZipperLockScreenActivity;

public class ScreenOnService extends Service {
	
	BroadcastReceiver screenReceiver;
	/**
	 * Keeps repeated onStartCommand calls from registering the receiver again, and keeps onDestroy
	 * from unregistering a receiver that was never registered.
	 */
	boolean receiversRegistered;
	
	public ScreenOnService() {
		super();
		screenReceiver = new ScreenStateReceiver(this);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand( Intent intent, int flags, int startId ) {	    
	    if (!receiversRegistered) {
	        registerScreenReceivers();
	        receiversRegistered = true;
	    }
		// If the process is killed, the system does not recreate the service until something
		// starts it again.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (receiversRegistered) {
			unregisterReceiver(screenReceiver);
		}
	}
	
	private void registerScreenReceivers() {
	    // Called for the first start command only; onDestroy unregisters the receiver.
	    registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));

	    registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
	    registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
	
	final void launchLockScreen() {
	    	    
	    if(!isLockDisabled()){
		    Intent lockScreenIntent = new Intent();  
		    lockScreenIntent.setClass( this, ZipperLockScreenActivity.class );
		    // Needed because the activity is started from a service context rather than from an
		    // activity.
		    lockScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    this.startActivity(lockScreenIntent);
	    }
	  }
	
	private boolean isLockDisabled() {
		String isLockDisabledStr = readStoredSetting();
		// A missing setting leaves the lock enabled. parseBoolean is true only for "true" in any
		// letter case, so "TRUE" disables the lock and "yes" does not.
		return isLockDisabledStr != null ? Boolean.parseBoolean(isLockDisabledStr) : false;
	}
		
	final boolean isInCall() {
		AudioManager audioManager = (AudioManager)this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	    return audioManager.getMode() == AudioManager.MODE_IN_CALL || audioManager.getMode() == AudioManager.MODE_RINGTONE;
	}
	
	public String readStoredSetting() {
		FileStorage fileStorage = new FileStorage(this, FileNames.disabledFileName);
		// Reads the file named disabledFileName, whose content isLockDisabled parses.
		return fileStorage.readFile();
	}
}
