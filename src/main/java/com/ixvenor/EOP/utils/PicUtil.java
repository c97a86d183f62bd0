/*
 * Reads an image's EXIF rotation, rotates bitmaps, and writes a shrunk, upright JPEG copy of a
 * file. getSmallImageFromFileAndRotaing first reads only the bounds, then decodes at a
 * power-of-two sample, scales and rotates in one matrix, and saves at quality 85 next to the
 * source.
 */
package com.ixvenor.EOP.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：读取拍摄方向、旋转、压缩
 */
public class PicUtil {

    /** 压缩后图片的最长边 */
    private static final int SMALL_MAX_SIDE = 1024;

    /**
     * 图片的EXIF旋转角度（0、90、180、270）
     */
    public static int getExifOrientation(String filepath) {
        try {
            ExifInterface exif = new ExifInterface(filepath);
            // Mirrored or transposed EXIF orientations fall to the default and count as 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 旋转图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // createBitmap sizes its output to the rotated bounds, so a 90 degree turn swaps width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片缩小到最长边不超过1024并按EXIF方向转正，存为同目录下的small_*.jpg并返回其路径；
     * 已经够小且无需旋转的图片返回原路径
     */
    public static String getSmallImageFromFileAndRotaing(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        // Bounds of 0 or less mean the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int degree = getExifOrientation(path);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= SMALL_MAX_SIDE && degree == 0) {
            return path;
        }
        int sample = 1;
        // Picks the largest power of two that keeps the longest side at or above 1024: for 4000
        // px, 4000/2=2000 passes and 4000/4=1000 fails, so sample stays 2 and decoding gives 2000
        // px.
        while (longest / (sample * 2) >= SMALL_MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(path, options);
        // Scales the rest of the way: 2000 px gives 1024/2000 = 0.512, and a decoded side already
        // at most 1024 keeps scale 1.
        float scale = Math.min(1f, SMALL_MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(degree);
        Bitmap small = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // IMG.1.png becomes small_IMG.1.jpg; a name with no dot, or with only a leading dot, keeps
        // its full name before .jpg.
        File target = new File(source.getParentFile(), "small_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            small.compress(Bitmap.CompressFormat.JPEG, 85, out);
        }
        return target.getPath();
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
