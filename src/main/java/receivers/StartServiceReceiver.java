/*
 * Starts ScreenOnService through an explicit component intent on each broadcast it receives,
 * without inspecting the received intent.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import services.ScreenOnService;

public class StartServiceReceiver extends BroadcastReceiver {
	  
          public void onReceive(Context context, Intent intent) {
                     startScreenOnService(context);
          }
          
          private void startScreenOnService(Context context) {
                     // Naming the service class directly targets that one component, so no
                     // intent-filter resolution takes place.
                     Intent serviceIntent = new Intent(context, ScreenOnService.class);
                     context.startService(serviceIntent);
          }
          
}
