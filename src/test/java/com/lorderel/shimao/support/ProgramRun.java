package com.lorderel.shimao.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.lorderel.shimao.activity.LoginActivity;
import com.lorderel.shimao.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * The program's start (run by start.sh, not by the test suite): the app on Robolectric, its host
 * here, against the running stub server. It starts SplashActivity as Android's launcher does (or a
 * screen named with --activity, after the login when an account is given), types the account and
 * password into the login screen, applies --type ID=TEXT, --click ID, --wheel ID=TEXT and --wait MS
 * in order, and after each step writes a PNG of the screen and prints the texts it shows. The app's
 * preferences (the saved account) are kept in target/app-data between starts, as a device keeps
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class ProgramRun {
    private final AppDriver driver = new AppDriver();
    private File out;
    private int step;
    private int toasts;

    @Test
    public void run() throws Exception {
        List<String> args = Files.readAllLines(new File(System.getProperty("shimao.run.args", "target/run-args.txt")).toPath());
        out = new File(System.getProperty("shimao.run.out", "target/run"));
        File saved = new File("target/app-data/shared_prefs");
        Context app = RuntimeEnvironment.getApplication();
        File prefs = new File(app.getDataDir(), "shared_prefs");
        String account = null, password = null, activity = null;
        Intent intent = new Intent();
        int i = 0;
        for (; i < args.size(); i++) {
            String a = args.get(i);
            if (a.isEmpty()) {
                continue;
            } else if (a.equals("--activity")) {
                activity = args.get(++i);
            } else if (a.equals("--extra")) {
                String kv = args.get(++i);
                String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
                if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            } else if (a.equals("--fresh")) {
                deleteFiles(saved);
            } else if (a.startsWith("--")) {
                break;
            } else if (account == null) {
                account = a;
            } else {
                password = a;
            }
        }
        if (account != null) {
            deleteFiles(saved);
        }
        copyFiles(saved, prefs);

        boolean enterprise = activity != null && activity.startsWith("com.ixvenor.EOP.");
        if (enterprise && account != null) {
            driver.start(com.ixvenor.EOP.activity.LoginActivity.class, null);
            new com.briroza.platform.common.task.LoginTask(app, driver.current(), account, password == null ? "" : password)
                    .loginEOPServer(com.briroza.platform.common.constants.CommConstants.URL_LOGIN_VERIFY, account, password == null ? "" : password);
            driver.settle();
            driver.follow();
            show();
        } else if (activity == null || account != null) {
            driver.start(SplashActivity.class, null);
            show();
            driver.advance(2100);
            if (driver.follow() != null) {
                show();
            }
            if (driver.current() instanceof LoginActivity && account != null) {
                driver.type("et_username", account);
                driver.type("et_password", password == null ? "" : password);
                driver.click("tv_sign_in");
                driver.follow();
                show();
            }
        }
        if (activity != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activity);
            driver.start(cls, intent.setClass(app, cls));
            show();
        }
        for (; i < args.size(); i++) {
            String a = args.get(i);
            if (a.equals("--type")) {
                String kv = args.get(++i);
                driver.type(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            } else if (a.equals("--click")) {
                driver.click(args.get(++i));
                driver.follow();
            } else if (a.equals("--wheel")) {
                String kv = args.get(++i);
                driver.wheel(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            } else if (a.equals("--wait")) {
                driver.advance(Long.parseLong(args.get(++i)));
                driver.follow();
            } else {
                throw new IllegalArgumentException("unknown option " + a);
            }
            show();
        }
        copyFiles(prefs, saved);
    }

    private void show() throws IOException {
        Activity a = driver.current();
        step++;
        File png = new File(out, String.format("%02d-%s.png", step, a.getClass().getSimpleName()));
        driver.snapshot(png);
        System.out.println("== step " + step + ": " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : "")
                + " -> " + png.getPath());
        for (String text : driver.visibleTexts()) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("   [notification] " + n.extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   [toast] " + driver.latestToast());
        }
    }

    private static void copyFiles(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
