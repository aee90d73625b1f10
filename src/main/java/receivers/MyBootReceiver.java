/*
 * Starts ScreenOnService on every broadcast it receives, and ignores the incoming intent's action
 * and extras.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import services.ScreenOnService;

public class MyBootReceiver extends BroadcastReceiver {
	  
          public void onReceive(Context context, Intent intent) {
                     startScreenOnService(context);
          }
          
          private void startScreenOnService(Context context) {
                     Intent bootServiceIntent = new Intent(context, ScreenOnService.class);
                     // Repeated starts do no harm because the service registers its screen
                     // receivers only on its first start command.
                     context.startService(bootServiceIntent);
          }
          
}
