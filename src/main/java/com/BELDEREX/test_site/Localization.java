/*
 * Decides whether the device belongs to a fixed list of countries, either by the country part of
 * the UI locale or by the ISO code of the mobile network it is registered on. A caller builds it
 * with a Context and then calls setIsLoadHTMLinAssets with the chosen method; the answer is both
 * returned and kept in a flag.
 */
package com.BELDEREX.test_site;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class Localization
{
    private Context Ctx;
    private boolean isLoadHTMLinAssets=false;
    // через UI по СНГ.
    private String[] CountryUIMass= { "AZ","AM","BY","KZ","KG","MD","RU","TJ","TM","UZ","UA"};
    /**
     * Lowercase, matching the form returned by TelephonyManager.getNetworkCountryIso.
     */
    private String[] CountryCodeMass= {"az","am","by","kz","kg","md","ru","tj","tm","uz","ua"};
    public enum HowCheckCountry {UI,Code}

    /**
     * Returns true when the country is in the list. If HowCheck is null, neither branch runs and
     * the previous flag, initially false, is returned.
     */
    public boolean setIsLoadHTMLinAssets(HowCheckCountry HowCheck)
    {
        if (HowCheck==HowCheckCountry.UI)
        {this.isLoadHTMLinAssets=this.CountryOnTheUI();}
        if (HowCheck==HowCheckCountry.Code)
        {this.isLoadHTMLinAssets=this.CountryOnTheCode();}
        return this.isLoadHTMLinAssets;
    }
    Localization (Context ctx)
    {
        Ctx=ctx;
    }


    //Страна через UI
    private boolean CountryOnTheUI()
    {
        boolean result=false;
        // An empty country, as with a language-only locale, matches nothing and gives false.
        String localeUI = Ctx.getResources().getConfiguration().locale.getCountry();
        Log.d("localeUI",localeUI);
        for (String seach : CountryUIMass)
        {
            if (localeUI.equals(seach))
            {
                result=true;break;
            }
        }
        return result;
    }

    // Страна через коды оператора

    private boolean CountryOnTheCode()
    {
        boolean result=false;
        TelephonyManager tm = (TelephonyManager) Ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // This may be empty when there is no network, for example in airplane mode; then no entry
        // matches and the result is false.
        String localeCode = tm.getNetworkCountryIso();
        for (String seach : CountryCodeMass)
        {
            if (localeCode.equals(seach))
            {
                result=true;break;
            }
        }
        return result;
    }
}
