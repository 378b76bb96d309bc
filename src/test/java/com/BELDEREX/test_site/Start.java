/*
 * Builds MainActivity once and prints the loaded URL and whether progressBar1 is visible, without
 * any assertion, so it reports the result instead of failing on it.
 */
package com.BELDEREX.test_site;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: MainActivity run in its host, Robolectric, for the region in -Dlocale (e.g. ru-rRU). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // Without -Dlocale the run uses en-rUS, the region MainActivityTest expects to get the
        // bundled page.
        RuntimeEnvironment.setQualifiers(System.getProperty("locale", "en-rUS"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("WebView loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("Progress bar visible: " + (activity.progressBar1.getVisibility() == View.VISIBLE));
    }
}
