/*
 * Main JavaScript bridge for the menu page. It reports how many pictures have been cached, opens
 * the gallery, lock-screen and more-games activities, and toggles a lock-screen-disabled flag
 * stored in a file as "true" or "false". It also handles sharing, rating and store links. Each
 * activity launch sets FLAG_ACTIVITY_NEW_TASK. Methods that cast the context need it to be an
 * Activity, and interstitialLogic needs a MenuActivity.
 */
package com.welvano;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import java.util.Locale;

import app.images.ReadyCounter;
import app.storage.FileNames;
import app.storage.FileStorage;
import app.ui.ToastUtil;

public class WebInterface extends BaseWebInterface {

    WebInterface(Context context) {
        super(context);
    }

    @JavascriptInterface
    public int zippersThatReadyForUse() {
        // Returns 0 to 3, read fresh from the ready-count file on each call. The warmup thread may
        // still be raising it.
        Activity activity = (Activity) this.context;
        ReadyCounter readyCounter = new ReadyCounter(activity);
        return readyCounter.getCount();
    }

    @JavascriptInterface
    public void startGalleryActivity(){
        Intent intent = new Intent();
        intent.setClass(this.context, GalleryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @JavascriptInterface
    public String getDataFromFile(){
        // The flag file holds "true" when the lock screen is disabled, as isLockScreenDisabled
        // reads it.
        FileStorage fileStorage = new FileStorage(this.context, FileNames.disabledFileName);
        return fileStorage.readFile();
    }

    @JavascriptInterface
    public void saveDataInFile(String data){
        FileStorage fileStorage = new FileStorage(this.context, FileNames.disabledFileName);
        fileStorage.writeFile(data);
    }

    @JavascriptInterface
    public boolean enableDisable(){
        // Returns the newly stored flag. A stored "true" is rewritten as "false" and false is
        // returned. Any other text, or a missing file, writes "true" and returns true.
        boolean result = true;
        String fileValue = getDataFromFile();
        if(fileValue != null){
            // Boolean.parseBoolean accepts only "true" ignoring case. Any other text counts as
            // false.
            boolean state = Boolean.parseBoolean(fileValue);
            if (state){
                result = false;
                saveDataInFile("false");
            } else {
                saveDataInFile("true");
            }
        } else {
            saveDataInFile("true");
        }
        return result;
    }

    @JavascriptInterface
    public boolean isLockScreenDisabled(){
        boolean result = false;
        String data = getDataFromFile();
        // A missing file means the lock screen is enabled.
        if( data != null) {
            result = Boolean.parseBoolean(data);
        }
        return result;
    }

    @JavascriptInterface
    public void openZipperActivity(){
        Intent intent = new Intent();
        intent.setClass(this.context, ZipperLockScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @Override
    @JavascriptInterface
    public String getPackageName(){
        // Gives this app's own package name, not the one of any app passed to the store methods.
        return this.context.getPackageName();
    }

    // получить код текущего языка на девайсе
    @JavascriptInterface
    public String getDeviceLanguage(){
        return Locale.getDefault().getLanguage();
    }

    @JavascriptInterface
    public void interstitialLogic(){
        // Posted to the UI thread because JavaScript-interface calls arrive on a background
        // thread.
        MenuRunnable menuRunnable = new MenuRunnable(this);
        Activity activity = (Activity) context;
        activity.runOnUiThread(menuRunnable);
    }

    @JavascriptInterface
    private void startMainActivity(){
        Intent intent = new Intent();
        // Opens the same lock-screen activity as openZipperActivity.
        intent.setClass(this.context, ZipperLockScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @JavascriptInterface
    public void startMoreGamesActivity(){
        Intent intent = new Intent();
        intent.setClass(this.context, MoreGamesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }

    @JavascriptInterface
    public void shareText(){
        String subject = context.getResources().getString(R.string.app_name);
        // The default share uses the app name as the subject and this package's store web link as
        // the text.
        String text = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareText(subject, text);
    }

    @JavascriptInterface
    public void shareText(String subject, String text){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        shareIntent.setType("text/plain");

        // The chooser title is empty, and the user picks the target app.
        this.context.startActivity(Intent.createChooser(shareIntent, ""));
    }

    @JavascriptInterface
    public void rateUs(){
        // Same market-then-web fallback as goToMarket, but for this app's own package.
        Uri uri = Uri.parse("market://details?id=" + this.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
    }

    @Override
    @JavascriptInterface
    public void showToast(String message){
        ToastUtil.showToast(this.context, message);
    }

    @JavascriptInterface
    public void openRelatedApp(String packageName){
        // Same logic as the inherited goToMarket: the market: scheme first, then the store's web
        // page if no app handles it.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
