package com.lorderel.shimao.support;

import com.lorderel.shimao.commen.CommonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Figures as the stub server rounds them and as the screens write them. */
public final class Figures {
    private Figures() {
    }

    /** An amount as the server rounds it: two decimals, half up. */
    public static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    /** An amount as the screens show it: two decimals, grouped ("1,234.50"). */
    public static String shown(double v) {
        return CommonUtils.dealMoney(money(v));
    }

    /** An amount as the screens show it, from the amount the server sends. */
    public static String shown(BigDecimal v) {
        return CommonUtils.dealMoney(v);
    }

    /** Rounded half up to a whole number. */
    public static int whole(double v) {
        return BigDecimal.valueOf(v).setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** part of whole in whole percent, half up; 0 when whole is 0. */
    public static int percent(double part, double whole) {
        return whole == 0 ? 0 : BigDecimal.valueOf(part * 100 / whole).setScale(0, RoundingMode.HALF_UP).intValue();
    }
}
