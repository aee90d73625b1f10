/*
 * Exercises the zipper image cache with native graphics so bitmaps hold real pixels. One test lets
 * the menu's warm-up run and then expects three ready pictures, each with a non-empty PNG per
 * level. The other renders frames directly and compares pixels against the source picture and full
 * transparency.
 */
package app.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welvano.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCacheTest {

    @Test
    public void menuWarmupCachesEveryFrameOfEveryPicture() throws InterruptedException {
        // setup() runs onCreate, which starts the warm-up; the loop polls up to 600 times at 100
        // ms, about 60 seconds, and stops as soon as three pictures count as ready.
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ReadyCounter readyCounter = new ReadyCounter(activity);
        for (int i = 0; i < 600 && readyCounter.getCount() < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(3, readyCounter.getCount());
        ImageCache imageCache = new ImageCache(activity);
        for (int picId = 0; picId <= 2; picId++) {
            for (int level = 1; level <= imageCache.levelCount; level++) {
                // Frames are expected as zipper_<picId>_<level>.png in the cache directory;
                // File.length() is 0 for a missing file, so the check also catches absent frames.
                File frame = new File(imageCache.getCacheDirectory(), "zipper_" + picId + "_" + level + ".png");
                assertTrue(frame.getPath(), frame.length() > 0);
            }
        }
    }

    @Test
    public void renderedFrameShowsPictureAndCutsOutTheKeyColour() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).get();
        // At level 11 the bottom-left pixel must match the picture's top-left colour and the
        // bottom-middle pixel must be 0, fully transparent.
        Bitmap frame = new ImageCache(activity).renderZipper(1, 11);
        int picColour = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.getPicResId(1))
                .getPixel(0, 0);
        assertEquals(picColour, frame.getPixel(0, frame.getHeight() - 1));
        assertEquals(0, frame.getPixel(frame.getWidth() / 2, frame.getHeight() - 1));
        // At level 1 the bottom middle must show the picture and the top middle must be
        // transparent.
        Bitmap closed = new ImageCache(activity).renderZipper(1, 1);
        assertEquals(picColour, closed.getPixel(closed.getWidth() / 2, closed.getHeight() - 1));
        assertEquals(0, closed.getPixel(closed.getWidth() / 2, 0));
    }
}
