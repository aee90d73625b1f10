package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows a short toast; posted to the main thread, since JavaScript bridges call it from a
     * background thread.
     */
    public static void showToast(final Context context, final String message){
        // post() always queues the toast, so it shows after this returns, even on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
