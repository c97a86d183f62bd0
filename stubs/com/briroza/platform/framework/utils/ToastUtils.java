/* Stand-in for the enterprise framework's ToastUtils (com.briroza.platform, outside code). */
package com.briroza.platform.framework.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
