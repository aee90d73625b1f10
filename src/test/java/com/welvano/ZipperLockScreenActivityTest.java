/*
 * Drives the lock screen with synthetic touches: a down at the top, a move and an up together form
 * a drag. Under Robolectric the network counts as online unless a test clears the active network,
 * and the InterstitialAd here loads at once and closes at once when shown. The three tests cover
 * unlocking through the ad, unlocking offline, and a short drag that closes the zipper again.
 */
package com.welvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZipperLockScreenActivityTest {

    private static void touch(ZipperLockScreenActivity activity, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Events go through dispatchTouchEvent, as real touches do, rather than calling
        // onTouchEvent directly; x is fixed at 10 and meta state 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
    }

    private static void drag(ZipperLockScreenActivity activity, float toY) {
        touch(activity, MotionEvent.ACTION_DOWN, 0);
        touch(activity, MotionEvent.ACTION_MOVE, toY);
        touch(activity, MotionEvent.ACTION_UP, toY);
    }

    private static float bottom(ZipperLockScreenActivity activity) {
        // y = h - 1 gives 1 + floor((h - 1) * L / h) = L for any level count L below h, so the
        // formula itself reaches the last level without relying on the clamp.
        return activity.getResources().getDisplayMetrics().heightPixels - 1;
    }

    @Test
    public void dragToTheBottomShowsTheAdThenOpensTheMenu() {
        ZipperLockScreenActivity activity = Robolectric.buildActivity(ZipperLockScreenActivity.class).setup().get();
        // Loaded already, since loadAd in onCreate marks the ad loaded at once.
        assertTrue(activity.interstitialAd.isLoaded());
        drag(activity, bottom(activity));
        // show() calls the close listener straight away, so by here the listener is expected to
        // have cleared the field and opened the menu.
        assertNull(activity.interstitialAd);
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dragToTheBottomOfflineJustFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen is expected to count as offline and create no ad, as
        // the next assertion checks.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ZipperLockScreenActivity activity = Robolectric.buildActivity(ZipperLockScreenActivity.class).setup().get();
        assertNull(activity.interstitialAd);
        drag(activity, bottom(activity));
        assertTrue(activity.isFinishing());
        // With no ad, unlock only finishes, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shortDragClosesTheZipperAgain() {
        ZipperLockScreenActivity activity = Robolectric.buildActivity(ZipperLockScreenActivity.class).setup().get();
        touch(activity, MotionEvent.ACTION_DOWN, 0);
        touch(activity, MotionEvent.ACTION_MOVE, bottom(activity) / 2);
        // Example with 11 levels and h = 1100: y = 549.5 gives 1 + floor(5.495) = 6.
        assertEquals(6, activity.level);
        touch(activity, MotionEvent.ACTION_UP, bottom(activity) / 2);
        // Releasing short of the last level keeps the screen open and drops back to level 1.
        assertFalse(activity.isFinishing());
        assertEquals(1, activity.level);
    }
}
