/*
 * In-memory LRU bitmap cache whose limit is counted in bytes, taken from
 * ImageCacheParams.memCacheSize.
 */
package com.ixvenor.EOP.utils.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片的内存缓存（按字节计的LRU）
 */
public class ImageCache {
    private final LruCache<String, Bitmap> memoryCache;

    public ImageCache(Context context, ImageCacheParams cacheParams) {
        memoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counting bytes per bitmap makes the limit a byte budget; with the default 5 MB,
                // a 1024x1024 ARGB_8888 bitmap at 4 MB leaves room for only one.
                return bitmap.getByteCount();
            }
        };
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        // Null keys or bitmaps are dropped, since LruCache.put throws on null.
        if (key != null && bitmap != null) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * 缓存参数：uniqueName为缓存目录名，memCacheSize为内存缓存大小（字节）
     */
    public static class ImageCacheParams {
        public String uniqueName;
        public int memCacheSize = 1024 * 1024 * 5;

        public ImageCacheParams(String uniqueName) {
            this.uniqueName = uniqueName;
        }
    }
}
