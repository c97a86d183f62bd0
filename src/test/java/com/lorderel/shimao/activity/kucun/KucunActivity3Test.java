package com.lorderel.shimao.activity.kucun;

import static com.lorderel.shimao.activity.gonghuo.ReportScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorderel.shimao.activity.gonghuo.Ask;
import com.lorderel.shimao.activity.gonghuo.ReportScreen;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.model.kucun.StockInfo;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/** 库存 of a project (KucunActivity3), opened from the menu by a user of type 3 (上海世茂滨江). */
@RunWith(RobolectricTestRunner.class)
public class KucunActivity3Test {
    private static final String BINJIANG = "tk-binjiang-3d94";

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    private static String money(BigDecimal v) {
        return CommonUtils.dealMoney(v);
    }

    @Test
    public void showsTheProjectsStockByTypeForTwoMonthsAndNothingBeforeItsFirstSupply() {
        AppDriver app = new AppDriver();
        app.loginAs("binjiang", "bj2026");
        KucunActivity3 screen = (KucunActivity3) app.openMenu("库存");
        assertEquals(money(StockSums.on(LocalDate.now().toString(), "P0101"::equals).amt), text(app, "tv_kucun_data"));

        screen.changeData(2026, 1, 0);
        app.settle();
        StockSums february = StockSums.on("2026-02-28", "P0101"::equals);
        assertEquals(money(february.amt), text(app, "tv_kucun_data"));
        assertEquals(money(february.newAmt), text(app, "tv_2"));

        screen.changeData(2027, 7, 0);
        app.settle();
        StockSums august = StockSums.on("2027-08-31", "P0101"::equals);
        assertEquals(money(august.amt), text(app, "tv_kucun_data"));
        assertEquals(List.of("住宅", "别墅", "商铺", "车位"), ReportScreen.rowNames(app, "lv_quyukucun_areaname"));
        app.click("iv_kucunfenxi");
        assertTrue(app.visibleTexts().contains(money(august.amt)));
        assertTrue(app.visibleTexts().contains(money(august.sqm.setScale(0, java.math.RoundingMode.HALF_UP))));

        screen.changeData(2025, 8, 0);
        app.settle();
        assertEquals("0.00", text(app, "tv_kucun_data"));
        assertEquals("0m²", text(app, "tv_leijimianji"));
        assertEquals("聚焦城市", text(app, "tv_city_grade"));
        assertEquals(View.GONE, app.view("ll_quyukucun_chart").getVisibility());
        assertEquals(View.GONE, app.view("ll_kcfx_table").getVisibility());
    }

    @Test
    public void aProjectManagerIsRefusedAnotherProject() {
        Ask.Answer<StockInfo> other = Ask.stock("account", BINJIANG, "projectCode", "P0201", "month", "2026-06");
        assertNull(other.object);
        assertEquals("无权查看该项目", other.error);
        Ask.Answer<StockInfo> own = Ask.stock("account", BINJIANG, "projectCode", "P0101", "month", "2026-06");
        assertEquals(0, StockSums.on("2026-06-30", "P0101"::equals).amt.compareTo(own.object.getAmt()));
    }
}
