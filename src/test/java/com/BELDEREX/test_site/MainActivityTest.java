/*
 * Drives MainActivity under Robolectric, setting the device region through resource qualifiers
 * before each activity is built, and checks through the WebView shadow which URL loads. It also
 * covers how the WebViewClient and WebChromeClient move progressBar1, what survives recreation,
 * and how back presses and downloads are handled. In these tests ru-rRU loads SITE and en-rUS
 * loads the bundled PAGE.
 */
package com.BELDEREX.test_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import ua.lannevo.devochki.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Compared by exact string equality, so the query string must match as well.
     */
    private static final String SITE = "http://promo.example/?9a3LH";
    private static final String PAGE = "file:///android_asset/www/index.html";
    private static final String NEXT = "http://promo.example/next";

    /**
     * Qualifiers are set before buildActivity so the region is already in place when setup() runs
     * the activity through create, start and resume.
     */
    private static ActivityController<MainActivity> start(String region) {
        RuntimeEnvironment.setQualifiers(region);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.webView);
    }

    @Test
    public void listedRegionGetsRemoteSite() {
        assertEquals(SITE, web(start("ru-rRU").get()).getLastLoadedUrl());
    }

    @Test
    public void otherRegionGetsBundledPageWithoutBarOrSavedUrl() throws Exception {
        ActivityController<MainActivity> controller = start("en-rUS");
        MainActivity activity = controller.get();
        assertEquals(PAGE, web(activity).getLastLoadedUrl());
        // open throws IOException if www/index.html is not packaged, so this line also proves the
        // bundled page exists.
        activity.getAssets().open("www/index.html").close();

        // A page start for the bundled page must leave the bar hidden, while barFollowsLoading
        // shows that a remote page start makes it visible.
        web(activity).getWebViewClient().onPageStarted(activity.webView, PAGE, null);
        assertEquals(View.GONE, activity.progressBar1.getVisibility());
        Bundle state = new Bundle();
        // No "last_url" key is saved in this region, so a recreated activity has no URL of this
        // kind to restore.
        controller.saveInstanceState(state);
        assertFalse(state.containsKey("last_url"));
    }

    @Test
    public void recreationReopensLastUrl() {
        ActivityController<MainActivity> controller = start("ru-rRU");
        controller.get().webView.loadUrl(NEXT);
        // recreate saves state, destroys the activity and builds a new one; its WebView must load
        // NEXT, not SITE.
        assertEquals(NEXT, web(controller.recreate().get()).getLastLoadedUrl());
    }

    @Test
    public void barFollowsLoading() {
        MainActivity activity = start("ru-rRU").get();
        WebView webView = activity.webView;
        web(activity).getWebViewClient().onPageStarted(webView, SITE, null);
        assertEquals(View.VISIBLE, activity.progressBar1.getVisibility());
        // A progress of 40 becomes the layout weight of bar_value through ProgressBar.setValue, so
        // the weight is compared as 40f with zero tolerance.
        web(activity).getWebChromeClient().onProgressChanged(webView, 40);
        View bar = activity.progressBar1.findViewById(R.id.bar_value);
        assertEquals(40f, ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight, 0f);
        web(activity).getWebViewClient().onPageFinished(webView, SITE);
        assertEquals(View.GONE, activity.progressBar1.getVisibility());
    }

    @Test
    public void linkOpensInSameWebView() {
        MainActivity activity = start("ru-rRU").get();
        // A true return means the client took the navigation and loaded NEXT itself in the same
        // WebView.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, NEXT));
        assertEquals(NEXT, web(activity).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInHistoryThenLeaves() {
        MainActivity activity = start("ru-rRU").get();
        // With two entries, the first back press returns to SITE without finishing, and the
        // second, with no history left, finishes the activity.
        web(activity).pushEntryToHistory(SITE);
        web(activity).pushEntryToHistory(NEXT);
        pressBack(activity);
        assertEquals(SITE, activity.webView.getUrl());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(MainActivity activity) {
        // Both DOWN and UP are sent, as in a real key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void downloadOpensViewIntent() {
        MainActivity activity = start("ru-rRU").get();
        // Empty user agent, disposition and mime type and a zero length; only the URL must reach
        // the ACTION_VIEW intent.
        web(activity).getDownloadListener().onDownloadStart(NEXT, "", "", "", 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(NEXT), intent.getData());
    }
}
