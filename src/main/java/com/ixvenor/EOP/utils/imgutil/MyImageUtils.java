/*
 * Hands a URL, target view and display options to the shared ImageLoader instance, which must have
 * been initialized before use.
 */
package com.ixvenor.EOP.utils.imgutil;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用universalimageloader显示网络图片
 */
public class MyImageUtils {

    public static void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
