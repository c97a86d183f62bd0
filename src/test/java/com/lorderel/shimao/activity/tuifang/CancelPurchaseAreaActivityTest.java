/*
 * Checks the area 退房 screen for the area user huadong. It covers the headline and projects for the
 * current year, the figures of March 2026, and the project screen its bar opens. It also checks
 * how the month columns show or hide with the chosen period, and that another area is refused.
 */
package com.lorderel.shimao.activity.tuifang;

import static com.lorderel.shimao.activity.tuifang.Refunds.sum;
import static com.lorderel.shimao.support.Figures.shown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;

/** 退房 of an area (the menu's screen for user type 2), on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CancelPurchaseAreaActivityTest {
    /**
     * The projects of area A01, the area of the logged-in user throughout this class.
     */
    private static final List<String> A01 = StubData.projectsOf("A01");
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void areaUserSeesItsProjectsOfTwoMonthsAndOpensAProject() {
        CancelPurchaseAreaActivity screen = (CancelPurchaseAreaActivity) driver.openAs("huadong", "hd2026", "退房");
        YearMonth now = YearMonth.now();
        Refunds.headline(driver, A01, now.atDay(1).withDayOfYear(1), now.atEndOfMonth());
        assertEquals(List.of("上海世茂滨江", "杭州世茂璀璨"), Refunds.names(driver.list("lv_quyutuifanglv_areaname")));

        // 2 is read back as March 2026. Row 1 is the second project of A01, so its expected
        // figures come from P0102 alone.
        screen.changeData(2026, 2, 0);
        driver.settle();
        LocalDate jan = LocalDate.of(2026, 1, 1), march = LocalDate.of(2026, 3, 1), end = LocalDate.of(2026, 3, 31);
        Refunds.headline(driver, A01, jan, end);
        assertEquals(Refunds.row(List.of("P0102"), null, jan, end, march, end),
                Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), 1));
        assertEquals(shown(sum("checkout", A01, null, jan, end, false)), driver.text("tv_table_3"));

        Screens.tapBar(screen, driver.view("hbc_tf2"), "杭州世茂璀璨");
        driver.follow();
        assertEquals(CancelPurchaseProjectActivity.class, driver.current().getClass());
        assertEquals("杭州世茂璀璨", driver.text("tv_tfAreaName"));
        // The project screen keeps the month, zero-padded as "03月", and lists P0102's consultants
        // by name; row 1 is checked with the second of them.
        assertEquals("03月", driver.text("tv_date_time"));
        Refunds.headline(driver, List.of("P0102"), jan, end);
        assertEquals(List.of("刘洋", "陈静", "杨帆"), Refunds.names(driver.list("lv_quyutuifanglv_areaname")));
        assertEquals(Refunds.row(List.of("P0102"), "陈静", jan, end, march, end),
                Refunds.cells(driver.list("lv_quyutuifanglv_area_item"), 1));
    }

    @Test
    public void theMonthColumnsFollowTheChosenPeriod() {
        driver.loginAs("huadong", "hd2026");
        // Started with a year extra and no month, the screen shows no month columns until a month
        // of 2026 is chosen.
        CancelPurchaseAreaActivity screen = driver.start(CancelPurchaseAreaActivity.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "A01").putExtra(Constants.BUNDLE_INFO_2, "华东区域").putExtra("year", "2026"));
        // The month header and the month totals line are both hidden.
        Screens.assertGone(driver, "ll_month", "ll_heji_month");

        screen.changeData(2026, 2, 0);
        driver.settle();
        assertEquals(View.VISIBLE, driver.view("ll_month").getVisibility());
        assertEquals(View.VISIBLE, driver.view("ll_heji_month").getVisibility());

        // Choosing 2027 with 12 hides both month sections again.
        screen.changeData(2027, 12, 0);
        driver.settle();
        Screens.assertGone(driver, "ll_month", "ll_heji_month");
    }

    @Test
    public void anotherAreaIsRefusedToAnAreaUser() {
        driver.loginAs("huadong", "hd2026");
        // This Intent names its component and asks for A02, an area outside this user's scope.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelPurchaseAreaActivity.class);
        intent.putExtra(Constants.BUNDLE_INFO_1, "A02");
        intent.putExtra(Constants.BUNDLE_INFO_2, "华南区域");
        intent.putExtra("month", "2026-03");
        driver.start(CancelPurchaseAreaActivity.class, intent);
        // The refusal leaves the headline empty and the name list without rows.
        assertEquals("无权查看该区域", driver.latestToast());
        assertEquals("", driver.text("tv_cancelpurchase_data"));
        assertEquals(0, driver.list("lv_quyutuifanglv_areaname").getCount());
    }
}
