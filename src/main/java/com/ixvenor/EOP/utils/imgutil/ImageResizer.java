/*
 * Loads images into ImageViews off the main thread: loadImage checks the memory cache, shows the
 * loading image, then runs processBitmap on a shared two-thread pool and posts the result back to
 * the main thread. Subclasses override processBitmap to change where the bitmap comes from.
 */
package com.ixvenor.EOP.utils.imgutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程把本地图片解码为不大于imageSize的缩略图并显示到ImageView，解码结果放入缓存
 */
public class ImageResizer {
    /**
     * Static, so all instances share these two threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    protected Context mContext;
    protected int mImageSize;
    private int loadingImage;
    private ImageCache imageCache;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageResizer(Context context, int imageSize) {
        mContext = context;
        mImageSize = imageSize;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void setImageCache(ImageCache imageCache) {
        this.imageCache = imageCache;
    }

    public void loadImage(final String data, final ImageView imageView) {
        Bitmap cached = imageCache == null ? null : imageCache.getBitmapFromMemCache(data);
        // The tag marks which data the view now waits for; a reused view gets a new tag, so an
        // older load that finishes later is not shown.
        imageView.setTag(data);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = processBitmap(data);
                // Failed decodes leave the loading image in place and are not cached.
                if (bitmap == null) {
                    return;
                }
                if (imageCache != null) {
                    imageCache.addBitmapToCache(data, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread, where loadImage also sets tags, so the check
                        // and the set cannot interleave with a new request for this view.
                        if (data.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * 得到要显示的图片，data为本地文件路径
     */
    protected Bitmap processBitmap(String data) {
        return decodeSampledBitmapFromFile(data, mImageSize, mImageSize);
    }

    public static Bitmap decodeSampledBitmapFromFile(String filename, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only outWidth and outHeight, and the second decodes pixels at the
        // chosen sample.
        decode(filename, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return decode(filename, options);
    }

    private static Bitmap decode(String filename, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(filename)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles while both halved sides still reach the request: 3000x2000 for 500x500 gives 2,
        // then 4 (750x500), and stops before 8 since 3000/8=375 is below 500.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
