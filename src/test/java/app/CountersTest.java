/*
 * Checks under Robolectric that the counters persist through the app's private files. A fresh
 * IntCounter must see what was written to the reputation file, and ReadyCounter must read back its
 * stored count but treat text that is not a number as 0.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.counter.IntCounter;
import app.images.ReadyCounter;
import app.storage.FileNames;
import app.storage.FileStorage;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Test
    public void intCounterKeepsItsCountAcrossInstances() {
        // With no file yet the value is 0; then 5 written directly plus add(3) must be read by a
        // third instance as 8.
        assertEquals(0, new IntCounter(activity).getValue());
        new FileStorage(activity, FileNames.reputationCounterFileName).writeFile("5");
        new IntCounter(activity).add(3);
        assertEquals(8, new IntCounter(activity).getValue());
    }

    @Test
    public void readyCounterSurvivesAndReadsUnparseableTextAsZero() {
        new ReadyCounter(activity).setCount(2);
        assertEquals(2, new ReadyCounter(activity).getCount());
        // The name is spelled out here, so it must match ReadyCounter's file for "two" to replace
        // the stored 2.
        new FileStorage(activity, "zipper_ready_count.txt").writeFile("two");
        assertEquals(0, new ReadyCounter(activity).getCount());
    }
}
