/*
 * Background job that renders and caches zipper images for pictures 0, 1 and 2, in that order. It
 * stores progress through ReadyCounter as 1, 2 and 3 after each picture's cacheAll succeeds.
 */
package app.images;

import android.app.Activity;
import android.os.Looper;

class CacheWarmupTask implements Runnable {

    private final Activity activity;

    CacheWarmupTask(Activity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Looper.prepare throws if the thread already has a looper, hence the check.
        if(Looper.myLooper() == null) {
            Looper.prepare();
        }

        ImageCache imageCache = new ImageCache(this.activity);
        ReadyCounter readyCounter = new ReadyCounter(this.activity);

        // A failed picture leaves the count where it was, but the later pictures are still tried.
        // For example, if pictures 0 and 2 succeed and 1 fails, the stored count goes 1, then 3.
        if(imageCache.cacheAll(0)) {
            readyCounter.setCount(1);
        }

        if(imageCache.cacheAll(1)) {
            readyCounter.setCount(2);
        }

        if(imageCache.cacheAll(2)) {
            readyCounter.setCount(3);
        }
    }
}
