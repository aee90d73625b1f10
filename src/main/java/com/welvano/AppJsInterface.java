package com.welvano;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.ui.ToastUtil;

/**
 * Base of the JavaScript bridges: holds the context they act on.
 */
public class AppJsInterface {

    /**
     * Package-private, so bridges in this package can use it directly.
     */
    final Context context;

    AppJsInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getPackageName(){
        return this.context.getPackageName();
    }

    @JavascriptInterface
    public void showToast(String message){
        ToastUtil.showToast(this.context, message);
    }
}
