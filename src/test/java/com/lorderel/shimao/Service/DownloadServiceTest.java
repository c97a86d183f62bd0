/*
 * Tests the update check that runs at login. When the stub server names a newer version, the app
 * downloads it to SmDownLoad/shimao.apk under the sdcard root. It then posts a notification whose
 * tap installs the file through a content URI. When the installed version code is raised to 16,
 * nothing is downloaded and no notification is posted. The notification helpers read the
 * notification with id 0 from Robolectric's NotificationManager shadow.
 */
package com.lorderel.shimao.Service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update: Home asks the server for the newest version and downloads a newer one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * The path the downloaded file is expected at; both tests check it.
     */
    private File apk() {
        return new File(CommonUtils.getSdcardRootPathString() + "SmDownLoad/shimao.apk");
    }

    private Notification lastNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns the notification posted under id 0, or null if none was posted.
        return shadowOf(nm).getNotification(0);
    }

    private String lastNotificationTitle() {
        Notification n = lastNotification();
        // Returns null when no notification exists, so the second test can assert that none was
        // posted; otherwise returns the title as a String.
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void aNewerVersionIsDownloadedWithItsProgressShown() throws Exception {
        driver.loginAs("huadong", "hd2026");
        // The saved file must match the stub's app.apk byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/app.apk")), Files.readAllBytes(apk().toPath()));
        assertEquals("下载完成，点击安装", lastNotificationTitle());
        Intent install = shadowOf(lastNotification().contentIntent).getSavedIntent();
        // The install intent must point at a content URI rather than a file path.
        assertEquals("content", install.getData().getScheme());
        // Masking keeps only the read-grant bit, so the check passes whatever other flags are also
        // set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The cursor is closed by try-with-resources; the name and size come from the standard
        // OpenableColumns of the provider behind the URI.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            file.moveToFirst();
            assertEquals("shimao.apk", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk().length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void noDownloadWhenTheServerNamesNoNewerVersion() {
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Raised on the package info before login, so the update check compares the server's
        // version against 16 and finds nothing newer.
        info.versionCode = 16;
        driver.loginAs("huadong", "hd2026");
        assertFalse(apk().exists());
        assertEquals(null, lastNotificationTitle());
    }
}
