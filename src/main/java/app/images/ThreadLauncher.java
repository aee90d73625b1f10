/*
 * Starts CacheWarmupTask on a new plain thread so that caching does not block the caller.
 */
package app.images;

import android.app.Activity;

public class ThreadLauncher {

    public static void startWarmup(Activity activity){
        new Thread(new CacheWarmupTask(activity)).start();
    }
}
