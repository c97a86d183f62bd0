/* Stand-in for the host enterprise app's HTML5 video screen (the host program): plays the extra "url" in a web view. */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class HTML5VideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
