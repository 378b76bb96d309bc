/*
 * Checks under Robolectric that a Localization built on the application returns true from
 * setIsLoadHTMLinAssets with the Code check while the network country is "kz", and false once it
 * is empty.
 */
package com.BELDEREX.test_site;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;
import com.BELDEREX.test_site.Localization.HowCheckCountry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class LocalizationTest {
    @Test
    public void codeCheckUsesNetworkCountry() {
        Application app = RuntimeEnvironment.getApplication();
        // Through the shadow, the test changes the network country after the Localization exists,
        // so each call on the same object reads the value set just before it.
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        Localization localization = new Localization(app);
        telephony.setNetworkCountryIso("kz");
        assertTrue(localization.setIsLoadHTMLinAssets(HowCheckCountry.Code));
        // An empty country code is the case that must give false.
        telephony.setNetworkCountryIso("");
        assertFalse(localization.setIsLoadHTMLinAssets(HowCheckCountry.Code));
    }
}
