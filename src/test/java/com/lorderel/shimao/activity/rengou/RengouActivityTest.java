package com.lorderel.shimao.activity.rengou;

import static com.lorderel.shimao.activity.rengou.SalesRecords.amt;
import static com.lorderel.shimao.activity.rengou.SalesRecords.column;
import static com.lorderel.shimao.activity.rengou.SalesRecords.deals;
import static com.lorderel.shimao.activity.rengou.SalesRecords.money;
import static com.lorderel.shimao.activity.rengou.SalesRecords.sum;
import static com.lorderel.shimao.activity.rengou.SalesRecords.whole;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** 认购 of the group (user type 1), opened from the menu, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RengouActivityTest {
    private static final List<String> ALL = StubData.projectsOf(null);
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheAreasOfAMonthAndOfAYearAndOpensAnArea() {
        driver.loginAs("admin", "123456");
        RengouActivity screen = (RengouActivity) driver.openMenu("认购");
        YearMonth now = YearMonth.now();
        totals(ALL, now.atDay(1), now.atEndOfMonth());

        screen.changeData(2026, 2, 0);
        driver.settle();
        LocalDate from = LocalDate.of(2026, 3, 1), to = LocalDate.of(2026, 3, 31);
        totals(ALL, from, to);
        assertEquals(List.of("华东区域", "华南区域", "北方区域"), column(list("lv_quyurengou_areaname"), "tv_table1"));
        List<String> subs = new ArrayList<>(), refunds = new ArrayList<>(), net = new ArrayList<>();
        for (String area : new String[] {"A01", "A02", "A03"}) {
            List<String> ps = StubData.projectsOf(area);
            double s = amt(deals("subscribe", ps, from, to)), c = amt(deals("checkout", ps, from, to));
            subs.add(money(s));
            refunds.add(money(c));
            net.add(money(s - c));
        }
        AdapterView<?> rows = list("lv_quyurengou_area_item");
        assertEquals(subs, column(rows, "tv_table5"));
        assertEquals(refunds, column(rows, "tv_table4"));
        assertEquals(net, column(rows, "tv_table1"));
        assertEquals(money(amt(deals("subscribe", ALL, from, to))), text("tv_15"));
        driver.click("iv_quyurengou");
        assertEquals(View.VISIBLE, driver.view("ll_quyurengou_table").getVisibility());
        assertEquals(View.GONE, driver.view("horizontalBarChartRengou1").getVisibility());

        screen.changeData(2027, 12, 0);
        driver.settle();
        from = LocalDate.of(2027, 1, 1);
        to = LocalDate.of(2027, 12, 31);
        totals(ALL, from, to);

        driver.click("iv_quyurengou");
        Intent next = SalesRecords.tapBar(screen, driver.view("horizontalBarChartRengou1"), "华南区域");
        assertEquals("A02", next.getStringExtra(Constants.BUNDLE_INFO_1));
        assertEquals("2027", next.getStringExtra("year"));
        driver.follow();
        assertEquals(RengouActivity2.class, driver.current().getClass());
        assertEquals("华南区域", text("tv_rgAreaName"));
        assertEquals("27年", text("tv_date_time"));
        List<JsonObject> subs2 = deals("subscribe", StubData.projectsOf("A02"), from, to);
        assertEquals(money(amt(subs2)), text("tv_cancelpurchase_data"));
        assertEquals(List.of("深圳世茂前海", "广州世茂天悦"), column(list("lv_quyurengou_areaname"), "tv_table1"));
    }

    @Test
    public void aMonthWithoutRecordsHidesEverySection() {
        driver.loginAs("admin", "123456");
        RengouActivity screen = (RengouActivity) driver.openMenu("认购");
        screen.changeData(2024, 4, 0);
        driver.settle();
        assertEquals("0.00", text("tv_total_data"));
        assertEquals("0m²", text("tv_leijimianji"));
        for (String id : new String[] {"horizontalBarChartRengou1", "ll_quyurengou_table", "ll_renzhengzhuanqian_chart",
                "ll_renzhengzhuanqian_table", "ll_weiqianyue_chart", "ll_weiqianyue_table", "ll_agingInfo", "ll_zhangling_table"}) {
            assertEquals(id, View.GONE, driver.view(id).getVisibility());
        }
        driver.click("iv_quyurengou");
        assertEquals(View.GONE, driver.view("ll_quyurengou_table").getVisibility());
        assertEquals("总金额：  0.00", text("tv_rengouzhangling_total"));
    }

    /** The subscriptions of the projects from..to and their floor area, as the top shows them. */
    private void totals(List<String> projects, LocalDate from, LocalDate to) {
        List<JsonObject> subs = deals("subscribe", projects, from, to);
        assertEquals(money(amt(subs)), text("tv_total_data"));
        assertEquals(whole(sum(subs, "sqm")) + "m²", text("tv_leijimianji"));
    }

    private String text(String id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private AdapterView<?> list(String id) {
        return (AdapterView<?>) driver.view(id);
    }
}
