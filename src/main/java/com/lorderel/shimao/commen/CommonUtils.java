package com.lorderel.shimao.commen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CommonUtils {

    /** An amount or count for a table cell: two decimals, thousands grouped; null shows as 0. */
    public static String dealMoney(BigDecimal value) {
        return dealMoney(value, 2, "#,##0.00");
    }

    /** value rounded half up to scale places, then written with the DecimalFormat pattern. */
    public static String dealMoney(BigDecimal value, int scale, String pattern) {
        BigDecimal v = value == null ? BigDecimal.ZERO : value.setScale(scale, RoundingMode.HALF_UP);
        return new DecimalFormat(pattern).format(v);
    }

    /** A rate that is already in percent, e.g. 12.345 gives "12.35%"; null shows as 0%. */
    public static String dealPercent(BigDecimal value) {
        BigDecimal v = value == null ? BigDecimal.ZERO : value.setScale(2, RoundingMode.HALF_UP);
        return new DecimalFormat("0.##").format(v) + "%";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The external storage root, ending with a slash. */
    public static String getSdcardRootPathString() {
        return Environment.getExternalStorageDirectory().getPath() + "/";
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
