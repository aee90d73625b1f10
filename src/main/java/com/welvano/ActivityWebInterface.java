/*
 * JavaScript bridge for a web page. It finishes the host activity on the UI thread, keeps one text
 * blob in json.txt, reports the device language and shows toasts. The context must be an Activity
 * for moveActivityToBackground, because of the cast to Activity.
 */
package com.welvano;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import java.util.Locale;

import app.storage.FileStorage;
import app.ui.ToastUtil;

public class ActivityWebInterface extends BaseWebInterface{

    ActivityWebInterface(Context context) {
        super(context);
    }

    @JavascriptInterface
    public void moveActivityToBackground(){
        // JavaScript-interface calls run off the UI thread, so finish is posted through
        // runOnUiThread.
        FinishRunnable finishRunnable = new FinishRunnable(this);
        Activity activity = (Activity) context;
        activity.runOnUiThread(finishRunnable);
    }

    @JavascriptInterface
    public String getDataFromFile(){
        // Reads json.txt, the same file that saveDataInFile writes.
        FileStorage fileStorage = new FileStorage(this.context, "json.txt");
        return fileStorage.readFile();
    }

    @JavascriptInterface
    public void saveDataInFile(String data){
        FileStorage fileStorage = new FileStorage(this.context, "json.txt");
        fileStorage.writeFile(data);
    }

    @JavascriptInterface
    public String getDeviceLanguage(){
        // Gives the language code of the default locale, for example "en".
        return Locale.getDefault().getLanguage();
    }

    @Override
    @JavascriptInterface
    public void showToast(String message){
        ToastUtil.showToast(this.context, message);
    }
}
