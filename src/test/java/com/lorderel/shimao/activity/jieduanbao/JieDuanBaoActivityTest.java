package com.lorderel.shimao.activity.jieduanbao;

import static com.lorderel.shimao.activity.jieduanbao.Stages.deals;
import static com.lorderel.shimao.activity.jieduanbao.Stages.money;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;

/** 阶段报 of the group (user type 1): day, week and month, and its full-screen table, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JieDuanBaoActivityTest {
    private static final List<String> ALL = StubData.projectsOf(null);
    private static final List<String> A02 = StubData.projectsOf("A02");
    private static final List<String> A03 = StubData.projectsOf("A03");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfADayAWeekAndAMonthAndTheFullTable() {
        driver.loginAs("admin", "123456");
        JieDuanBaoActivity screen = (JieDuanBaoActivity) driver.openMenu("阶段报");
        LocalDate today = LocalDate.now();
        assertEquals(money(deals("sign", ALL, today, today)), text("tv_qianyue_amt"));
        assertEquals(money(deals("payment", ALL, today, today)), text("tv_huikuan_amt"));

        screen.changeData(2026, 4, 21);
        driver.settle();
        LocalDate day = LocalDate.of(2026, 5, 22);
        assertEquals(money(deals("sign", ALL, day, day)), text("tv_qianyue_amt"));
        assertEquals(List.of("北方区域", money(deals("subscribe", A03, day, day)), money(deals("sign", A03, day, day)),
                money(deals("checkout", A03, day, day)), money(Stages.supplied(A03, day, day))),
                Stages.group(table("exLv_qianyue"), 2));
        assertEquals(money(Stages.supplied(ALL, day, day)), text("tv_jdbqy_total4"));
        assertEquals(money(deals("payment", ALL, day, day)), text("tv_jdbhk_total1"));
        assertEquals(money(deals("payment", ALL, day, day, "一次性付款")), text("tv_jdbhk_total2"));

        driver.click("pCircleWeek");
        assertEquals("周报", text("tv_title_name"));
        screen.changeData(2026, 20, 0);
        driver.settle();
        LocalDate monday = LocalDate.of(2026, 5, 18), sunday = LocalDate.of(2026, 5, 24);
        assertEquals(money(deals("sign", ALL, monday, sunday)), text("tv_qianyue_amt"));
        assertEquals(money(deals("subscribe", ALL, monday, sunday)), text("tv_jdbqy_total1"));
        assertEquals(money(deals("payment", A02, monday, sunday)), Stages.group(table("exLv_huikuan"), 1).get(1));

        driver.click("pCircleMonth");
        assertEquals(View.VISIBLE, driver.view("iv_quanping").getVisibility());
        screen.changeData(2026, 4, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), may = LocalDate.of(2026, 5, 1), end = LocalDate.of(2026, 5, 31);
        double sign = deals("sign", ALL, jan, end), quota = Stages.quota("sign", ALL, 2026);
        assertEquals(money(sign), text("tv_qianyue_amt"));
        assertEquals(money(quota), text("tv_jdbqy_total1"));
        assertEquals("签约 " + BigDecimal.valueOf(sign).divide(BigDecimal.valueOf(quota), 2, RoundingMode.HALF_UP)
                .movePointRight(2).intValue() + "%", text("tv_qianyue_rate"));
        assertEquals(List.of("华南区域", money(Stages.quota("sign", A02, 2026)), money(deals("sign", A02, jan, end)),
                Stages.wholePercent(deals("sign", A02, jan, end), Stages.quota("sign", A02, 2026)),
                money(deals("subscribe", A02, jan, end))), Stages.group(table("exLv_qianyue"), 1));
        assertEquals("天津世茂鲁能", Stages.child(table("exLv_qianyue"), 2, 1).get(0));
        assertEquals(money(deals("sign", List.of("P0302"), jan, end)), Stages.child(table("exLv_qianyue"), 2, 1).get(2));
        assertEquals(money(Stages.quota("payment", ALL, 2026)), text("tv_jdbhk_total1"));
        assertEquals(money(deals("checkout", ALL, jan, end)), text("tv_jdbhk_total4"));

        driver.click("iv_quanping");
        driver.follow();
        assertEquals(JieDuanBaoFullScreen1.class, driver.current().getClass());
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), Stages.fullScreenNames(table("exlv_jdbFs_Left")));
        assertEquals(money(quota), text("tv_jdbFs_details1"));
        assertEquals(money(Stages.supplied(ALL, may, end)), text("tv_jdbFs_details2"));
        assertEquals(money(Stages.supplied(ALL, jan, end)), text("tv_jdbFs_details3"));
        assertEquals(money(sign), text("tv_jdbFs_details5"));
        assertEquals(money(deals("sign", ALL, may, end)), text("tv_jdbFs_details9"));
        assertEquals(money(deals("subscribe", ALL, jan, end)), text("tv_jdbFs_details12"));
        LocalDate first = LocalDate.of(2025, 1, 1);
        assertEquals(money(deals("subscribe", ALL, first, end) - deals("sign", ALL, first, end)), text("tv_jdbFs_details18"));
    }

    @Test
    public void aDayWithoutRecordsHidesBothTables() {
        driver.loginAs("admin", "123456");
        JieDuanBaoActivity screen = (JieDuanBaoActivity) driver.openMenu("阶段报");
        screen.changeData(2024, 5, 9);
        driver.settle();
        assertEquals("0.00", text("tv_qianyue_amt"));
        assertEquals("0.00", text("tv_huikuan_amt"));
        assertEquals(View.GONE, driver.view("ll_jdbQianyue").getVisibility());
        assertEquals(View.GONE, driver.view("ll_huikuan").getVisibility());
        assertEquals("0.00", text("tv_jdbqy_total2"));
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private ExpandableListView table(String id) {
        return (ExpandableListView) driver.view(id);
    }
}
