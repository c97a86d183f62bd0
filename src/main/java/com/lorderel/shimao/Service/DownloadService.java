/*
 * Downloads an APK while a bound client watches it, and shows the progress in one notification
 * that becomes a tap-to-install notification at 100%. A client calls DownloadBinder.start(), which
 * resets progress, posts a 0% notification and hands the transfer to OkHttpRequest. Its inProgress
 * callback turns the fraction into a percent, stores it for getProgress(), updates the shared
 * builder and reposts it under NOTIFY_ID. The cancelled flag is shared by the binder, that
 * callback, onDestroy and a second, thread-based download path that reports through the Handler
 * instead.
 */
package com.lorderel.shimao.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lorderel.shimao.R;
import com.lorderel.shimao.activity.HomeActivity;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.NLogUtil;
import com.lorderel.shimao.commen.ToastUtil;
import com.lorderel.shimao.net.callback.ResultCallback;
import com.lorderel.shimao.net.request.OkHttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadService extends Service {
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Every post and cancel uses this one id, so each notify replaces the previous notification
     * instead of adding another.
     */
    private static final int NOTIFY_ID = 0;
    // The installer reads the downloaded file through this provider (AndroidManifest.xml).
    private static final String FILE_PROVIDER = "com.lorderel.shimao.fileprovider";
    /**
     * Written only by downloadApkThread and read by the Handler's install branch, so that branch
     * depends on the thread having run first.
     */
    private String mSavePath;
    /**
     * Whole percent from 0 to 100, written by inProgress and by downloadApkThread and read through
     * DownloadBinder.getProgress().
     */
    private int progress;
    private Context mContext = this;
    /**
     * Set by cancel() and onDestroy() and cleared again by startDownload(); while it is set,
     * inProgress ignores callbacks and the thread loop ends.
     */
    private boolean cancelled;
    private DownloadBinder binder = new DownloadBinder();

    /**
     * onBind hands this object to every client, so clients control the service only through these
     * four methods.
     */
    public class DownloadBinder extends Binder {
        /**
         * The order matters: setUpNotification must create mBuilder before startDownload's
         * callback writes to it.
         */
        public void start() {
            progress = 0;
            setUpNotification(0);
            startDownload();
        }

        public int getProgress() {
            return progress;
        }

        /**
         * Only raises the flag; the notification is not removed and stays at its last percent.
         */
        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

    }

    // 通知栏消息
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created the service, so messages posted from
        // downloadApkThread touch the notification there; what 0 shows a toast and what 1 carries
        // a percent in arg1.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下载完成
                case 0:
                    ToastUtil.showToast(mContext, "下载完成");
                    break;
                // 正在下载
                case 1:
                    int rate = msg.arg1;
                    // Below 100 only the builder's bar is changed here.
                    if (rate < 100) {
                        mBuilder.setProgress(100, rate, false);
                    } else {
                        //下载完成后清除所有下载消息，提示安装
                        mNotificationManager.cancel(NOTIFY_ID);
                        int icon = R.mipmap.ic_launcher;
                        CharSequence tickerText = "下载完成";
                        long when = System.currentTimeMillis();
                        // A fresh builder drops the ongoing flag and progress bar of the download
                        // notification, and auto-cancel removes it once tapped.
                        mBuilder = new NotificationCompat.Builder(mContext);
                        mBuilder.setWhen(when);
                        mBuilder.setSmallIcon(icon);
                        mBuilder.setTicker(tickerText);
                        mBuilder.setAutoCancel(true);
                        mBuilder.setContent(null);
                        mBuilder.setContentTitle("下载完成，点击安装");
                        // 安装
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The file URI goes through FILE_PROVIDER, and the read grant lets the
                        // package installer open the APK.
                        intent.setDataAndType(FileProvider.getUriForFile(mContext, FILE_PROVIDER, new File(mSavePath)),
                                "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        mBuilder.setContentIntent(contentIntent);
                        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
                        stopSelf();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once here; every notify and cancel in this class goes through it.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Raising the flag makes any later inProgress callback return early instead of updating
        // the notification.
        cancelled = true;
        // 0 equals NOTIFY_ID, so this removes the download notification.
        mNotificationManager.cancel(0);
    }

    // 设置通知栏
    private void setUpNotification(int progress) {
        int icon = R.mipmap.ic_launcher;
        CharSequence tickerText = "开始下载";
        long when = System.currentTimeMillis();
        // Replaces any earlier builder; the argument fills both title and bar, e.g. 0 gives a "0%"
        // title and an empty bar.
        mBuilder = new NotificationCompat.Builder(mContext);
        // 设置通知显示的参数
        mBuilder.setWhen(when);
        mBuilder.setSmallIcon(icon);
        mBuilder.setTicker(tickerText);
        mBuilder.setContentTitle("管理层报表正在下载..." + progress + "%");
        mBuilder.setProgress(100, progress, false);
        mBuilder.setDefaults(8);
        mBuilder.setOngoing(true);//设置通知为一个正在进行的通知，表示应用正在后台运行
        // 点击通知是触发的事件
        Intent intent = new Intent(this, HomeActivity.class);
        // Tapping the in-progress notification opens HomeActivity.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }



    /**
     * Clears cancelled so that a start after cancel() reports progress again; the file goes to
     * SmDownLoad/shimao.apk under the root path from CommonUtils.
     */
    private void startDownload() {
        cancelled = false;
        // When the system property shimao.download.url is set, it overrides the built-in address.
        String url = System.getProperty("shimao.download.url", "https://reports.example:8088/MarketingReport/android/app.apk");
        new OkHttpRequest.Builder()
                .destFileName("shimao.apk")
                .destFileDir(CommonUtils.getSdcardRootPathString() + "SmDownLoad")
                .url(url)
                .download(new ResultCallback<String>(this,false) {

                    @Override
                    public void onResponse(String response) {
                    }

                    // Receives a fraction from 0 to 1; each call changes the shared builder and
                    // reposts it, so the same notification advances.
                    @Override
                    public void inProgress(float progress) {
                        super.inProgress(progress);
                        if (cancelled) {
                            return;
                        }
                        // The cast truncates, e.g. 0.457 becomes 45, so only an exact 1.0 reaches
                        // 100 and the completion branch.
                        int rate = (int) (progress * 100);
                        DownloadService.this.progress = rate;
                        if (rate < 100) {
                            mBuilder.setProgress(100, rate, false);
                            mBuilder.setContentTitle("管理层报表正在下载..." + rate + "%");
                        } else {
                            //下载完成后更新通知，提示安装
                            mBuilder.setAutoCancel(true);
                            // The builder keeps its earlier settings, so only auto-cancel, title
                            // and content intent change for the completion state.
                            mBuilder.setContent(null);
                            mBuilder.setContentTitle("下载完成，点击安装");
                            // 安装
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // This path must match destFileDir plus destFileName above, because
                            // the installer opens exactly this file.
                            intent.setDataAndType(FileProvider.getUriForFile(mContext, FILE_PROVIDER, new File(CommonUtils.getSdcardRootPathString() + "SmDownLoad/shimao.apk")),
                                    "application/vnd.android.package-archive");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
                                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.setContentIntent(contentIntent);
                            stopSelf();
                        }
                        // Posting under NOTIFY_ID replaces the running notification; in the
                        // completion case this post comes after stopSelf() has been requested.
                        mNotificationManager.notify(NOTIFY_ID, mBuilder.getNotification());
                    }
                });
    }

    // 下载文件线程
    private class downloadApkThread implements Runnable {

        @Override
        public void run() {
            try {
                // The thread writes only when external storage is mounted; otherwise run() returns
                // without touching progress.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    mSavePath = CommonUtils.getSdcardRootPathString() + "SmDownload/shimao.apk";
                    URL url = new URL("https://reports.example:8088/MarketingReport/android/app.apk");
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // This total is the divisor for every percent computed in the loop below.
                    int length = conn.getContentLength();
                    NLogUtil.sysOut("apk lenth: " + length);
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath);
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte[] buf = new byte[1024];


                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // E.g. 5120 of 10240 bytes read gives 50.
                        progress = (int) (((float) count / length) * 100);

                        Message msg = handler.obtainMessage();
                        msg.what = 1;
                        msg.arg1 = progress;
                        handler.sendMessage(msg);

                        // read() returns -1 at end of stream, which sends a 100 message and ends
                        // the loop.
                        if (numread <= 0) {
                            // 下载完成
                            msg.arg1 = 100;
                            handler.sendMessage(msg);

                            // Setting the shared flag also satisfies the loop's exit condition
                            // below.
                            cancelled = true;
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (cancelled != true);// 取消下载按钮

                    // The streams are closed only when the loop ends normally; an exception is
                    // printed and run() returns.
                    fos.close();
                    is.close();

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


}
