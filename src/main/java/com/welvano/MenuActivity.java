package com.welvano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.images.ThreadLauncher;
import app.network.NetworkUtils;
import receivers.StartServiceReceiver;

/**
 * The launcher: the web-page menu. It starts the lock service and the zipper image cache.
 */
public class MenuActivity extends Activity {

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page script reaches the bridge as "Android", and the tests look it up by that name.
        webView.addJavascriptInterface(new WebInterface(this), "Android");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/menu.html");

        // An explicit broadcast, so StartServiceReceiver starts the lock service on every launch.
        sendBroadcast(new Intent(this, StartServiceReceiver.class));
        // Caching runs in the background. ImageCacheTest waits until three pictures are ready.
        ThreadLauncher.startWarmup(this);
    }

    /**
     * Loads the menu's interstitial ad when there is none, and shows it once it is loaded.
     */
    public void initTracker() {
        // Offline, no ad is made, and a later online call creates it.
        if (interstitialAd == null && NetworkUtils.isOnline(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // A real ad may still be loading, so it is shown on a later call.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
