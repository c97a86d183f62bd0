/* Stand-in for the enterprise framework's ScreenUtils (com.briroza.platform, outside code). */
package com.briroza.platform.framework.utils;

import android.content.Context;

public class ScreenUtils {
    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
