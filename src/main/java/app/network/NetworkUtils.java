/*
 * Reports whether the system currently has an active network, using the activity's
 * ConnectivityManager.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isOnline(Activity activity){
        NetworkInfo ni = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only the existence of an active network is checked. Its connected state is not looked
        // at.
        if (ni == null) {
            // There are no active networks.
            return false;
        } else {
            return true;
        }
    }
}
