package com.ixvenor.EOP.utils.imgutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.briroza.platform.im.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * universalimagerloader配置文件
 *
 */

public class ImageloaderHelper {

    private static final int THREADPOOL_SIZE = 3;

    // 图片磁盘缓存目录
    private static final String CACHE_DIR = "/shimaoren/cache";

    /**
     * Get the default {@link ImageLoaderConfiguration} object<br>
     * 获取默认配置对象<br>
     *
     * @param context
     * @return
     */
    public static ImageLoaderConfiguration getDefualtILConfig(Context context) {
        return getILConfig(context, R.drawable.ic_launcher);
    }

    /**
     * Get the default {@link DisplayImageOptions} object<br>
     * 获取默认显示配置对象<br>
     *
     * @param context
     * @return
     */
    public static DisplayImageOptions getDefualtDIOptions(Context context) {
        return getDIOptions(context, R.drawable.ic_launcher);
    }

    /**
     * Get the default {@link DisplayImageOptions} object<br>
     * 获取默认显示配置对象<br>
     *
     * @param context
     * @param defaultImg 默认图片（加载中、地址为空、加载失败时显示）
     * @return
     */
    public static DisplayImageOptions getDIOptions(Context context, int defaultImg) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImg) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(defaultImg)//设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(defaultImg)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(false)  //设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)  //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true) // 考虑JPEG图片的EXIF参数（旋转、翻转）
                .resetViewBeforeLoading(true)   // 设置图片在下载前是否重置，复位
                .imageScaleType(ImageScaleType.EXACTLY) // 设置图片缩放方式
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .displayer(new FadeInBitmapDisplayer(150)) //是否图片加载好后渐入的动画时间
                .build();
    }

    /**
     * Get the default {@link ImageLoaderConfiguration}<br>
     * 获取图片加载配置对象<br>
     *
     * @param context
     * @return
     */
    public static ImageLoaderConfiguration getILConfig(Context context, int defaultImg) {
        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(THREADPOOL_SIZE) // 线程池内加载的数量
                .threadPriority(Thread.NORM_PRIORITY - 2) // 设置当前线程的优先级
                .tasksProcessingOrder(QueueProcessingType.LIFO) // 加载图片顺序:LIFO 后进先出；FIFO 先进先出
                .denyCacheImageMultipleSizesInMemory()      //拒绝缓存多个图片
                .discCache(new UnlimitedDiskCache(StorageUtils.getOwnCacheDirectory(context, CACHE_DIR)))   // 设置图片本地缓存
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(getDIOptions(context, defaultImg))
                .writeDebugLogs() // Remove for release app
                .build();
    }


}
