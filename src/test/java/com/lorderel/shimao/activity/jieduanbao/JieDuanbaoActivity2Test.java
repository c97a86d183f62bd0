package com.lorderel.shimao.activity.jieduanbao;

import static com.lorderel.shimao.activity.jieduanbao.Stages.deals;
import static com.lorderel.shimao.activity.jieduanbao.Stages.money;
import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.TextView;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** 阶段报 of an area or a project (user types 2 and 3): day and month, and its full-screen table. */
@RunWith(RobolectricTestRunner.class)
public class JieDuanbaoActivity2Test {
    private static final List<String> A01 = StubData.projectsOf("A01");
    private static final List<String> P0101 = List.of("P0101");
    private static final List<String> P0102 = List.of("P0102");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void areaUserSeesItsProjectsOfADayAndOfAMonthAndTheFullTable() {
        driver.loginAs("huadong", "hd2026");
        JieDuanbaoActivity2 screen = (JieDuanbaoActivity2) driver.openMenu("阶段报");
        LocalDate today = LocalDate.now();
        assertEquals(money(deals("sign", A01, today, today)), text("tv_qianyue_amt"));

        screen.changeData(2026, 4, 21);
        driver.settle();
        LocalDate day = LocalDate.of(2026, 5, 22);
        assertEquals(money(deals("sign", A01, day, day)), text("tv_qianyue_amt"));
        assertEquals(List.of("上海世茂滨江", money(deals("subscribe", P0101, day, day)), money(deals("sign", P0101, day, day)),
                money(deals("checkout", P0101, day, day)), money(Stages.supplied(P0101, day, day))), Stages.row(list("lv_qianyue"), 0));
        assertEquals(List.of("杭州世茂璀璨", money(deals("subscribe", P0102, day, day)), money(deals("sign", P0102, day, day)),
                money(deals("checkout", P0102, day, day)), money(Stages.supplied(P0102, day, day))), Stages.row(list("lv_qianyue"), 1));
        assertEquals(1, list("lv_huikuan").getCount());
        assertEquals(List.of("上海世茂滨江", money(deals("payment", P0101, day, day)),
                money(deals("payment", P0101, day, day, "一次性付款")),
                money(deals("payment", P0101, day, day) - deals("payment", P0101, day, day, "一次性付款")),
                money(deals("checkout", P0101, day, day))),
                Stages.row(list("lv_huikuan"), 0));

        driver.click("pCircleMonth");
        screen.changeData(2026, 10, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), nov = LocalDate.of(2026, 11, 1), end = LocalDate.of(2026, 11, 30);
        assertEquals(money(deals("sign", A01, jan, end)), text("tv_qianyue_amt"));
        assertEquals(money(deals("payment", A01, jan, end)), text("tv_huikuan_amt"));
        double quota = Stages.quota("sign", P0102, 2026), sign = deals("sign", P0102, jan, end);
        assertEquals(List.of("杭州世茂璀璨", money(quota), money(sign), Stages.wholePercent(sign, quota),
                money(deals("subscribe", P0102, jan, end))), Stages.row(list("lv_qianyue"), 1));
        assertEquals(money(Stages.quota("payment", A01, 2026)), text("tv_jdbhk_total1"));

        driver.click("iv_quanping");
        driver.follow();
        assertEquals(JieDuanBaoFullScreen2.class, driver.current().getClass());
        AdapterView<?> left = list("lv_jdbFs_Left");
        assertEquals(2, left.getCount());
        assertEquals(money(Stages.quota("sign", A01, 2026)), text("tv_jdbFs_details1"));
        assertEquals(money(Stages.supplied(A01, nov, end)), text("tv_jdbFs_details2"));
        assertEquals(money(deals("sign", A01, nov.minusMonths(1), nov.minusDays(1))), text("tv_jdbFs_details7"));
        assertEquals(money(deals("subscribe", A01, nov, end)), text("tv_jdbFs_details10"));
    }

    @Test
    public void projectUserSeesItsOwnProjectOnly() {
        driver.loginAs("binjiang", "bj2026");
        JieDuanbaoActivity2 screen = (JieDuanbaoActivity2) driver.openMenu("阶段报");
        driver.click("pCircleMonth");
        screen.changeData(2026, 4, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), end = LocalDate.of(2026, 5, 31);
        assertEquals(money(deals("sign", P0101, jan, end)), text("tv_qianyue_amt"));
        assertEquals(1, list("lv_qianyue").getCount());
        assertEquals("上海世茂滨江", Stages.row(list("lv_qianyue"), 0).get(0));
        assertEquals(1, list("lv_huikuan").getCount());
        assertEquals(money(deals("checkout", P0101, jan, end)), text("tv_jdbhk_total4"));
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private AdapterView<?> list(String id) {
        return (AdapterView<?>) driver.view(id);
    }
}
