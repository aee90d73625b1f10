/*
 * Checks the lock service wiring under Robolectric: a boot broadcast and the menu's launch each
 * start ScreenOnService. With the service running, a screen-off broadcast must open the lock
 * screen in a new task unless the disabled file holds "true" or a call is on. Screen-on opens
 * nothing, and two start commands still give a single lock screen per screen-off. Broadcasts are
 * delivered on the main looper, so each check idles it before reading the started queues.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.welvano.MenuActivity;
import com.welvano.ZipperLockScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.storage.FileNames;
import app.storage.FileStorage;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void assertServiceStarted() {
        // sendBroadcast queues delivery on the main looper; idling runs the receivers before the
        // started-service queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ScreenOnService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bootCompletedStartsTheService() {
        // No component is set, so delivery depends on which receivers are registered for this
        // action.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertServiceStarted();
    }

    @Test
    public void launchingTheMenuStartsTheService() {
        Robolectric.buildActivity(MenuActivity.class).setup();
        // onCreate sends the StartServiceReceiver broadcast, which must end in the service being
        // started.
        assertServiceStarted();
    }

    private Intent lockScreenAfter(String action) {
        // Creates the service and sends one start command with flags 0 and start id 1, after which
        // its screen receiver must be listening for the broadcast below.
        Robolectric.buildService(ScreenOnService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void screenOffOpensTheLockScreenInANewTask() {
        Intent opened = lockScreenAfter(Intent.ACTION_SCREEN_OFF);
        assertEquals(ZipperLockScreenActivity.class.getName(), opened.getComponent().getClassName());
        // Masking leaves only the new-task bit; an activity started from a service, which has no
        // task of its own, needs FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void screenOffOpensNothingWhenDisabledOrInACall() {
        // The switch is written straight into the file by name, so the service must read this same
        // file.
        new FileStorage(app, FileNames.disabledFileName).writeFile("true");
        assertNull(lockScreenAfter(Intent.ACTION_SCREEN_OFF));

        new FileStorage(app, FileNames.disabledFileName).writeFile("false");
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        assertNull(lockScreenAfter(Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void repeatedStartCommandsOpenTheLockScreenOnce() {
        // Two start commands on one service instance; the second assertNull below shows a single
        // screen-off still starts exactly one activity.
        Robolectric.buildService(ScreenOnService.class).create().startCommand(0, 1).startCommand(0, 2);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenOnOpensNothing() {
        // Only ACTION_SCREEN_OFF passes ScreenStateReceiver's check, so screen-on starts nothing.
        assertNull(lockScreenAfter(Intent.ACTION_SCREEN_ON));
    }
}
