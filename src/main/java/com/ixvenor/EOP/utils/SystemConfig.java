/*
 * Small system helpers: a connectivity check and a byte-for-byte file copy.
 */
package com.ixvenor.EOP.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 系统相关工具：网络检测、文件复制
 */
public class SystemConfig {

    /**
     * 是否有可用网络
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 复制文件，成功返回true
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // Both streams are closed by try-with-resources; an existing file at newPath is
        // overwritten, and any read or write error returns false, which may leave part of the copy
        // written.
        try (InputStream in = new FileInputStream(oldPath); OutputStream out = new FileOutputStream(newPath)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
