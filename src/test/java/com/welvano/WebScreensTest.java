/*
 * Drives the web screens under Robolectric, calling bridge methods directly as a page script
 * would. Helpers dig the WebView out of the content frame and read the next started activity or
 * viewed address from the shadow application. Tests cover page and bridge wiring, the lock-screen
 * switch, navigation, share and store intents, installed-app checks, the menu ad, the more-games
 * data file and close, and a gallery built from a pre-filled cache.
 */
package com.welvano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import app.images.ImageCache;
import app.images.ReadyCounter;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static ShadowWebView webViewOf(Activity activity) {
        // The WebView is the first child of android.R.id.content because each activity passes it
        // straight to setContentView.
        return shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static WebInterface menuBridge(MenuActivity menu) {
        // Looked up by the name "Android" given in addJavascriptInterface.
        return (WebInterface) webViewOf(menu).getJavascriptInterface("Android");
    }

    private String nextStartedClass() {
        // getNextStartedActivity pops a queue, so each call consumes one started intent and calls
        // must follow the order of the bridge calls.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private String nextViewedUri() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Store links are expected as ACTION_VIEW intents; any other action fails here before the
        // address is compared.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void screensLoadTheirPagesWithTheirBridges() {
        // setup() runs onCreate, where the page is loaded, so the last loaded address is already
        // set.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("file:///android_asset/menu.html", webViewOf(menu).getLastLoadedUrl());
        assertNotNull(menuBridge(menu));

        MoreGamesActivity moreGames = Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
        assertEquals("file:///android_asset/more_games.html", webViewOf(moreGames).getLastLoadedUrl());
        // The more-games screen must carry an ActivityWebInterface rather than the menu's
        // WebInterface.
        assertTrue(webViewOf(moreGames).getJavascriptInterface("Android") instanceof ActivityWebInterface);
    }

    @Test
    public void menuBridgeSwitchesTheLockScreenAndReadsTheReadyCount() {
        // create() is enough because the bridge is added in onCreate; each enableDisable call
        // returns the new disabled state, true after the first and false after the second.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).create().get();
        WebInterface bridge = menuBridge(menu);
        assertFalse(bridge.isLockScreenDisabled());
        assertTrue(bridge.enableDisable());
        assertTrue(bridge.isLockScreenDisabled());
        assertFalse(bridge.enableDisable());
        assertFalse(bridge.isLockScreenDisabled());

        // The count is written through a separate ReadyCounter after the bridge exists, so the
        // bridge must read the stored value at call time.
        new ReadyCounter(menu).setCount(2);
        assertEquals(2, bridge.zippersThatReadyForUse());
    }

    @Test
    public void menuBridgeOpensTheScreensAndSharesTheStoreLink() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        WebInterface bridge = menuBridge(menu);
        // Drops anything started during setup so the queue holds only what the bridge starts.
        shadowOf(app).clearNextStartedActivities();
        bridge.openZipperActivity();
        assertEquals(ZipperLockScreenActivity.class.getName(), nextStartedClass());
        bridge.startGalleryActivity();
        assertEquals(GalleryActivity.class.getName(), nextStartedClass());
        bridge.startMoreGamesActivity();
        assertEquals(MoreGamesActivity.class.getName(), nextStartedClass());

        bridge.shareText();
        // shareText must wrap an ACTION_SEND in a chooser; the inner intent travels in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(menu.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.welvano",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storeLinksUseTheMarketAppOrFallBackToTheWebPage() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        WebInterface bridge = menuBridge(menu);
        shadowOf(app).clearNextStartedActivities();
        bridge.rateUs();
        // Activities are not yet checked, so the first rateUs keeps the market-scheme address even
        // though nothing handles it.
        assertEquals("market://details?id=com.welvano", nextViewedUri());

        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, http);
        // A fake browser now handles http VIEW intents, and checkActivities(true) makes unresolved
        // intents fail, so each store call is expected to fall back to the http web page.
        shadowOf(app).checkActivities(true);
        bridge.rateUs();
        assertEquals("http://play.google.com/store/apps/details?id=com.welvano", nextViewedUri());
        bridge.openRelatedApp("com.example.game");
        assertEquals("http://play.google.com/store/apps/details?id=com.example.game", nextViewedUri());
        bridge.goToMarket("com.example.game");
        assertEquals("http://play.google.com/store/apps/details?id=com.example.game", nextViewedUri());
    }

    @Test
    public void menuBridgeKnowsInstalledAppsAndShowsTheMenuAd() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        WebInterface bridge = menuBridge(menu);
        // The app's own package counts as installed under Robolectric; an unknown package does
        // not.
        assertTrue(bridge.isAppInstalledOnDevice("com.welvano"));
        assertFalse(bridge.isAppInstalledOnDevice("com.example.unknown"));

        // The InterstitialAd here marks itself loaded on loadAd and clears that on show, so a
        // non-null ad that is not loaded means it was loaded and then shown, as initTracker does.
        bridge.interstitialLogic();
        assertNotNull(menu.interstitialAd);
        assertFalse(menu.interstitialAd.isLoaded());
    }

    @Test
    public void moreGamesBridgeKeepsItsOwnDataAndClosesTheScreen() {
        MoreGamesActivity moreGames = Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
        ActivityWebInterface bridge = (ActivityWebInterface) webViewOf(moreGames).getJavascriptInterface("Android");
        // The text is stored and returned unchanged, while a new WebInterface on the application
        // context reads null, so the two bridges must not share a file.
        bridge.saveDataInFile("{\"opened\": 1}");
        assertEquals("{\"opened\": 1}", bridge.getDataFromFile());
        assertEquals(null, new WebInterface(app).getDataFromFile());

        bridge.moveActivityToBackground();
        // isFinishing turns true once finish() runs, which the close call must trigger.
        assertTrue(moreGames.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryShowsEveryReadyPictureFromTheCache() {
        ImageCache imageCache = new ImageCache(app);
        // Fills the cache for pictures 0 and 1 before the gallery exists; && short-circuits, so
        // cacheAll(1) only runs if cacheAll(0) returns true.
        assertTrue(imageCache.cacheAll(0) && imageCache.cacheAll(1));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        new ReadyCounter(activity).setCount(2);

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Path: content frame, then the ScrollView, then the LinearLayout holding the image views.
        ViewGroup list = (ViewGroup) ((ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Each view must hold a drawable once setup has finished.
            assertNotNull(((ImageView) list.getChildAt(i)).getDrawable());
        }
    }
}
