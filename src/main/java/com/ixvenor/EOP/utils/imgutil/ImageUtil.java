/*
 * Helpers for a thumbnail file name and for rounding a bitmap's corners.
 */
package com.ixvenor.EOP.utils.imgutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 缩略图文件名：扩展名前加"_min"，如 a/b.jpg -> a/b_min.jpg
     */
    public static String genMinFileName(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        // A dot that is absent or inside a directory name, as in a.b/c, is not an extension, so
        // _min goes at the end: a.b/c becomes a.b/c_min.
        if (dot <= fileName.lastIndexOf('/')) {
            return fileName + "_min";
        }
        return fileName.substring(0, dot) + "_min" + fileName.substring(dot);
    }

    /**
     * 圆角图片
     */
    public static Bitmap toRoundCorner(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The radius is a tenth of the shorter side, so 200x100 gets 10 px corners.
        float radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, cutting off the
        // corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
