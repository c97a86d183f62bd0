/*
 * Reads the per-app heap limit, in megabytes, that ActivityManager reports for this device.
 */
package com.ixvenor.EOP.utils.imgutil;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 图片缓存用到的系统信息
 */
public class Utils {

    /**
     * 应用可用内存（MB）
     */
    public static int getMemoryClass(Context context) {
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }
}
