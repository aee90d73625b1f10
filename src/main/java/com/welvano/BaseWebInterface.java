/*
 * Adds store-related bridge methods on top of AppJsInterface, using the context it holds. One
 * opens an app's store page and the other checks whether a package is installed.
 */
package com.welvano;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class BaseWebInterface extends AppJsInterface {

    BaseWebInterface(Context context) {
        super(context);

    }

    @JavascriptInterface
    public void goToMarket(String packageName) {
        // Tries the market: scheme first. If no app handles it, it falls back to the store's web
        // page. If that fails as well, ActivityNotFoundException reaches the caller.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @JavascriptInterface
    public boolean isAppInstalledOnDevice(String packageName){
        boolean res = true;
        PackageManager pm = context.getPackageManager();
        try {
            // Only success or failure matters here. The returned info, and so the GET_ACTIVITIES
            // flag, is discarded, and NameNotFoundException means the package is not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            res = false;
        }
        return res;
    }


}
