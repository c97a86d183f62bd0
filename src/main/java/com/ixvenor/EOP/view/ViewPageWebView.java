/*
 * WebView subclass that adds no behavior; its two constructors let it be created from code or
 * inflated from XML layouts.
 */
package com.ixvenor.EOP.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 放在ViewPager页面中的WebView
 */
public class ViewPageWebView extends WebView {

    public ViewPageWebView(Context context) {
        super(context);
    }

    public ViewPageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
