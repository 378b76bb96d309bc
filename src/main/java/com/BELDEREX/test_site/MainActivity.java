/*
 * Shows one WebView whose start page depends on Localization's UI-locale check. When the country
 * is in the list, it loads a remote page, or the URL saved before recreation, and shows the
 * progress bar during loads. Otherwise it loads a bundled asset page with the bar kept hidden.
 * isVisableProgress records which mode was chosen and decides both bar visibility and whether the
 * URL is saved. Links open inside the WebView, the back key walks its history, and downloads are
 * passed to another app.
 */
package com.BELDEREX.test_site;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ua.lannevo.devochki.R;

public class MainActivity extends Activity {
	
	/**
	 * True only in remote mode; set once in onCreate and read by onSaveInstanceState and
	 * onPageStarted.
	 */
	private boolean isVisableProgress=false;
	WebView webView ;
	ProgressBar progressBar1;
	private static Bundle out;
	private static final String LAST_URL="last_url";
    private Localization CheckLocal;

    @SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		Window window = getWindow();
		// requestFeature must come before setContentView, or Android throws; setFeatureInt must
		// come after it.
		window.requestFeature(Window.FEATURE_CUSTOM_TITLE);

        out=savedInstanceState;//сохраним промежуточные параметры
        CheckLocal=new Localization(this);
        setContentView(R.layout.activity_main);
		window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.progress);
		// Must be assigned before the WebView starts loading, because both client callbacks use
		// it.
		progressBar1 = findViewById(R.id.progress) ;
		
	    Log.d("onCreate","onCreate");

		webView = findViewById(R.id.webview);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
	    webView.setWebChromeClient(new MyWebChromeClient());
	    webView.setWebViewClient(new MyWebViewClient());
		setProgressBarIndeterminateVisibility(true);

		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		
		mWebSettings.setSavePassword(true);
		mWebSettings.setSaveFormData(true);
		mWebSettings.setJavaScriptEnabled(true);	
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setAllowFileAccess(false);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		webView.setSoundEffectsEnabled(true);
		
		webView.setDownloadListener(new DownloadListener() {
		        // The download URL goes to whatever app handles ACTION_VIEW; startActivity throws
		        // ActivityNotFoundException if no app can open it.
		        public void onDownloadStart(String url, String userAgent,String contentDisposition, String mimetype,long contentLength) {
		            Intent i = new Intent(Intent.ACTION_VIEW);
		            i.setData(Uri.parse(url));
		            startActivity(i);
		        }

		        });

        // проверим на принадлежность к СНГ
        if (CheckLocal.setIsLoadHTMLinAssets(Localization.HowCheckCountry.UI))
        {
            isVisableProgress=true;
            // The saved URL exists only if the previous instance was also in remote mode, because
            // onSaveInstanceState writes it only then.
            if (savedInstanceState != null && savedInstanceState.containsKey(LAST_URL))
            {
                webView.loadUrl((String)savedInstanceState.getSerializable(LAST_URL));
            }
            else
            {webView.loadUrl("http://promo.example/?9a3LH");}
        }
        else
        {
            isVisableProgress=false;
            webView.loadUrl("file:///android_asset/www/index.html");
        }
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	out=outState;//сохраним промежуточные параметры
        // getUrl can be null if nothing has loaded yet. In asset mode no key is written, so a
        // restart reloads the asset page.
        if (isVisableProgress)
        {outState.putSerializable(LAST_URL, webView.getUrl());}
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the key, so Back pops WebView history until it is empty and only
	    // then closes the activity.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	    	webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}  
	
	private class MyWebChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed to the bar directly.
            progressBar1.setValue(newProgress, "");
            super.onProgressChanged(view, newProgress);
        }
    } 

    private class MyWebViewClient extends WebViewClient
    {    
       @Override
       public boolean shouldOverrideUrlLoading(WebView view, String url)
       {
           // Returning true after loading here keeps every link inside this WebView instead of
           // handing it to a browser.
           view.loadUrl(url);
           return true;
       }
     
       @Override
       public void onPageStarted(WebView view, String url, Bitmap favicon)
       {
           super.onPageStarted(view, url, favicon);
           // Reset on every page start so the bar does not show the previous page's value. In
           // asset mode it stays hidden.
           progressBar1.setValue(0,"");
           if (isVisableProgress)
           {progressBar1.setVisibility(View.VISIBLE);}
       }

       @Override  
       public void onPageFinished(WebView view, String url)
       {
           super.onPageFinished(view, url);
           // Hidden after every page in both modes, so it reappears only at the next onPageStarted
           // in remote mode.
           progressBar1.setVisibility(View.GONE);
       }
    }
}
