/*
 * Logs in as the area user huadong, opens the 入账 tile from Home and checks the area screen for a
 * half-year month and then a whole-year month. RuZhangActivityTest.rows does the table checks.
 */
package com.lorderel.shimao.activity.ruzhang;

import static org.junit.Assert.assertEquals;

import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubData;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 入账 of an area (user type 2), opened from the Home tile, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RuZhangActivity2Test {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void showsTheProjectsOfTheAreaForTwoMonths() {
        RuZhangActivity2 screen = (RuZhangActivity2) driver.openFromHomeAs("huadong", "hd2026", "ll_ruzhang");
        // LinkedHashMap keeps this order, and RuZhangActivityTest.rows uses it to break ties after
        // sorting by entered amount.
        Map<String, List<String>> projects = new LinkedHashMap<>();
        projects.put("上海世茂滨江", List.of("P0101"));
        projects.put("杭州世茂璀璨", List.of("P0102"));

        // The month argument is one less than the month checked: 4 is read back as May 2026, which
        // the title places in the half year.
        screen.changeData(2026, 4, 0);
        driver.settle();
        new Entries(StubData.projectsOf("A01"), 2026, 5).assertHead(driver, true);
        assertEquals("上半年运营计划入账额", driver.text("tv_title_2"));
        RuZhangActivityTest.rows(driver, projects, 2026, 5);

        screen.changeData(2027, 9, 0);
        driver.settle();
        new Entries(StubData.projectsOf("A01"), 2027, 10).assertHead(driver, true);
        assertEquals("全年运营计划入账额", driver.text("tv_title_2"));
        RuZhangActivityTest.rows(driver, projects, 2027, 10);
    }
}
