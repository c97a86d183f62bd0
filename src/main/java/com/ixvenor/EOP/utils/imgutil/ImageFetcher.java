/*
 * Extends ImageResizer so processBitmap treats data as a URL: the image is downloaded once into a
 * cache folder named by uniqueName, then decoded at mImageSize like a local file.
 */
package com.ixvenor.EOP.utils.imgutil;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片（存入缓存目录uniqueName下）后按缩略图尺寸显示
 */
public class ImageFetcher extends ImageResizer {
    private final File cacheDir;

    public ImageFetcher(Context context, int imageSize, String uniqueName) {
        super(context, imageSize);
        cacheDir = new File(context.getCacheDir(), uniqueName);
    }

    @Override
    protected Bitmap processBitmap(String data) {
        File file = downloadBitmap(data);
        return file == null ? null : decodeSampledBitmapFromFile(file.getPath(), mImageSize, mImageSize);
    }

    private File downloadBitmap(String urlString) {
        cacheDir.mkdirs();
        // The file name is the URL's hashCode in hex, so an existing file is reused without a
        // request; two URLs with the same hash share one file.
        File file = new File(cacheDir, Integer.toHexString(urlString.hashCode()));
        if (file.exists()) {
            return file;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlString).openConnection();
            // Any status other than 200 gives null and writes no file.
            if (conn.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy deletes the partial file so a later call will not reuse it.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
