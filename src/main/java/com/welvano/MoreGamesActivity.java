/*
 * Shows the bundled more_games.html page in a JavaScript-enabled WebView, with an
 * ActivityWebInterface bound to this activity exposed to the page as "Android".
 */
package com.welvano;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Web page of related apps; its bridge can close the screen.
 */
public class MoreGamesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is added before loadUrl because an added interface only becomes visible to
        // the next page loaded.
        webView.addJavascriptInterface(new ActivityWebInterface(this), "Android");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/more_games.html");
    }
}
