/*
 * Shows a WebView with JavaScript enabled that loads the URL passed in the "key" intent extra. The
 * options button loads that same URL again, and the back button closes the activity.
 */
package com.jalmerix.apps;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    private static final String TAG = BaseItemActivity.class.getSimpleName();
    boolean ready = true;
    boolean visible = true;
    private WebView webView;




    public void onClickBack(View view) {
        finish();
    }

    public void onClickOptions(View view) {
        // load url in web view
        final String url = getIntent().getExtras().getString("key");
        // Loads the original extra URL, not the page currently shown, so it brings the view back
        // to the starting page.
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.web);

        final String url = getIntent().getExtras().getString("key");
        webView = (WebView) findViewById(ViewIds.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }
}
