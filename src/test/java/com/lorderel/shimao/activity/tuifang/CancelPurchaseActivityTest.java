package com.lorderel.shimao.activity.tuifang;

import static com.lorderel.shimao.activity.tuifang.Refunds.money;
import static com.lorderel.shimao.activity.tuifang.Refunds.rate;
import static com.lorderel.shimao.activity.tuifang.Refunds.sum;
import static org.junit.Assert.assertEquals;

import android.view.View;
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
import java.time.YearMonth;
import java.util.List;

/** 退房 of the group (user type 1), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CancelPurchaseActivityTest {
    private static final List<String> ALL = StubData.projectsOf(null);
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasRefundsOfTheMonthAndOfAYearAndOpensAnArea() {
        driver.loginAs("admin", "123456");
        CancelPurchaseActivity screen = (CancelPurchaseActivity) driver.openMenu("退房");
        YearMonth now = YearMonth.now();
        headline(ALL, now.atDay(1).withDayOfYear(1), now.atEndOfMonth());

        screen.changeData(2026, 5, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), june = LocalDate.of(2026, 6, 1), end = LocalDate.of(2026, 6, 30);
        headline(ALL, jan, end);
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), Refunds.names(list("lv_quyutuifanglv_areaname")));
        assertEquals(Refunds.row(StubData.projectsOf("A03"), null, jan, end, june, end),
                Refunds.cells(list("lv_quyutuifanglv_area_item"), 2));
        assertEquals(money(sum("sign", ALL, null, jan, end)), text("tv_table_2"));
        assertEquals(money(sum("checkout", ALL, null, jan, end, true)), text("tv_table_4"));
        assertEquals(money(sum("checkout", ALL, null, june, end, false)), text("tv_table_6"));
        driver.click("iv_tfyy");
        assertEquals(View.VISIBLE, driver.view("ll_tfyy_table").getVisibility());
        AdapterView<?> reasons = list("lv_tfyy");
        double refunds = 0;
        for (int i = 0; i < reasons.getCount(); i++) {
            List<String> r = Refunds.cells(reasons, i);
            double amt = Refunds.sum("checkout", ALL, null, june, end, null, r.get(0));
            assertEquals(money(amt), r.get(1));
            refunds += amt;
        }
        assertEquals(money(sum("checkout", ALL, null, june, end)), money(refunds));

        screen.changeData(2027, 12, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2027, 1, 1), to = LocalDate.of(2027, 12, 31);
        headline(ALL, from, to);
        assertEquals(View.GONE, driver.view("ll_month").getVisibility());
        assertEquals("当年金额", text("tv_1"));
        assertEquals(Refunds.row(StubData.projectsOf("A01"), null, from, to, null, null),
                Refunds.cells(list("lv_quyutuifanglv_area_item"), 0));

        Refunds.tapBar(screen, driver.view("cancelPurchaseHorView"), "北方区域");
        driver.follow();
        assertEquals(CancelPurchaseAreaActivity.class, driver.current().getClass());
        assertEquals("北方区域", text("tv_tfAreaName"));
        assertEquals("27年", text("tv_date_time"));
        headline(StubData.projectsOf("A03"), from, to);
        assertEquals(List.of("北京世茂天宸", "天津世茂鲁能"), Refunds.names(list("lv_quyutuifanglv_areaname")));
    }

    @Test
    public void aYearWithoutRecordsShowsNothingRefunded() {
        driver.loginAs("admin", "123456");
        CancelPurchaseActivity screen = (CancelPurchaseActivity) driver.openMenu("退房");
        screen.changeData(2024, 12, 0);
        driver.settle();
        assertEquals("0.00", text("tv_cancelpurchase_data"));
        assertEquals("0.00%", text("tv_cancelpurchase_progress"));
        assertEquals(3, list("lv_quyutuifanglv_areaname").getCount());
        assertEquals(List.of("0%", "0.00", "0.00", "0.00", "0%", "0.00", "0.00", "0.00"),
                Refunds.cells(list("lv_quyutuifanglv_area_item"), 1));
        assertEquals(0, list("lv_tfyy").getCount());
        assertEquals(View.GONE, driver.view("vbc_tf").getVisibility());
        driver.click("iv_tfyy");
        assertEquals(View.GONE, driver.view("ll_tfyy_table").getVisibility());
    }

    /** The refunds of the projects from..to and their share of the contracts, as the top shows them. */
    private void headline(List<String> projects, LocalDate from, LocalDate to) {
        double refunds = sum("checkout", projects, null, from, to);
        assertEquals(money(refunds), text("tv_cancelpurchase_data"));
        String r = rate(refunds, sum("sign", projects, null, from, to));
        assertEquals(("-".equals(r) ? "0.00" : r) + "%", text("tv_cancelpurchase_progress"));
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private AdapterView<?> list(String id) {
        return (AdapterView<?>) driver.view(id);
    }
}
