/*
 * Stand-in for the host enterprise app's 问答列表 screen (the host program): shows the shimaoren page
 * given as the extra "askListPath".
 */
package com.ixvenor.EOP.shimao;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.briroza.platform.common.constants.CommConstants;

public class AskListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String path = getIntent().getStringExtra("askListPath");
        webView.loadUrl(path != null && path.startsWith("http") ? path : CommConstants.SHIMAO_WEB_PAGE_URL + path);
    }
}
