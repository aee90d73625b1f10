/*
 * Builds a scrolling column with one image view per picture that ReadyCounter reports as ready,
 * each filled at level 1 from the image cache. The vertical LinearLayout sits inside a ScrollView
 * so a list taller than the screen can scroll.
 */
package com.welvano;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.images.ImageCache;
import app.images.ReadyCounter;

/**
 * Shows every ready picture behind its closed zipper, in a vertical scrolling list.
 */
public class GalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageCache imageCache = new ImageCache(this);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // Pictures are numbered from 0, so a count of 2 gives ids 0 and 1, and a count of 0 leaves
        // the list empty.
        int readyCount = new ReadyCounter(this).getCount();
        for (int picId = 0; picId < readyCount; picId++) {
            ImageView imageView = new ImageView(this);
            // Lets each view's bounds follow its bitmap's aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageCache.loadInto(imageView, picId, 1, imageCache);
            list.addView(imageView);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
