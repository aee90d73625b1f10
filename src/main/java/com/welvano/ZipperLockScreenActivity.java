/*
 * Runs the lock screen: one ready picture is picked at random and drawn at a zipper level that
 * follows the finger's height on the screen. A frame is loaded from ImageCache only when the level
 * changes; lifting the finger at the last level unlocks, and lifting it anywhere else resets to
 * level 1. When online at creation an interstitial ad is loaded with a close listener, and
 * unlocking shows it if it is loaded, otherwise just finishes.
 */
package com.welvano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

import app.images.ImageCache;
import app.images.ReadyCounter;
import app.network.NetworkUtils;

/**
 * The lock screen: dragging down opens the zipper over one ready picture; releasing at the last
 * level unlocks.
 */
public class ZipperLockScreenActivity extends Activity {

    InterstitialAd interstitialAd;

    private ImageCache imageCache;
    private ImageView imageView;
    private int picId;
    /**
     * Starts at 0, so the first showLevel(1) in onCreate always loads a frame; package-visible so
     * tests can read it.
     */
    int level;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageCache = new ImageCache(this);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(imageView);

        int readyCount = new ReadyCounter(this).getCount();
        // With no ready picture the id falls back to 0, since Random.nextInt throws on a bound of
        // 0.
        picId = readyCount > 0 ? new Random().nextInt(readyCount) : 0;
        showLevel(1);

        if (NetworkUtils.isOnline(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new AdCloseListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getResources().getDisplayMetrics().heightPixels;
        // Example with 11 levels on a 1100-pixel screen: y = 549 gives 1 + 6039 / 1100 = 1 + 5 =
        // 6, and y = 1099 gives 1 + 10 = 11; the clamp keeps points past either edge at level 1 or
        // the last level.
        int fingerLevel = Math.max(1, Math.min(imageCache.levelCount,
                1 + (int) (event.getY() * imageCache.levelCount / height)));
        // Only the release decides the outcome; down and move events just track the finger.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (fingerLevel == imageCache.levelCount) {
                unlock();
            } else {
                showLevel(1);
            }
        } else {
            showLevel(fingerLevel);
        }
        return true;
    }

    /**
     * Skipping an unchanged level avoids reloading the same frame on every move event.
     */
    private void showLevel(int newLevel) {
        if (newLevel != level) {
            level = newLevel;
            imageCache.loadInto(imageView, picId, level, imageCache);
        }
    }

    private void unlock() {
        // The ad is null when offline at creation, and may not be loaded yet; in either case the
        // screen simply closes.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    void openMenuActivity() {
        startActivity(new Intent(this, MenuActivity.class));
        finish();
    }
}
