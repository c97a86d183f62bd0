/*
 * Checks the competitor detail screen, opened by tapping rows of a project's sales-force detail,
 * and its refusals when it is started with a code directly. showsCompetitor rebuilds the expected
 * header facts and unit-type groups from the Competitors tables. It then compares them with the
 * text views and with the expandable list, group by group.
 */
package com.lorderel.shimao.activity.jingpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A competitor's facts and unit types, opened from the competitor tables of its project, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class JingpinDetailsActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /**
     * Compares the screen now shown with the competitor of this code; money fields pass through
     * CommonUtils.dealMoney and carry their unit.
     */
    private void showsCompetitor(String code) {
        Competitors.Competitor c = Competitors.competitor(code);
        assertEquals("项目信息", driver.text("tv_title_name"));
        assertEquals(c.name, driver.text("tv_jpDProjectName"));
        assertEquals(c.city, driver.text("tv_jpDCityName"));
        assertEquals(c.carportRate, driver.text("tv_jpDCar"));
        assertEquals(c.plotRatio, driver.text("tv_jpDRongjilv"));
        assertEquals(c.firstOpen, driver.text("tv_jpDOpenTime"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(c.deco)) + " 元/m²", driver.text("tv_jpDBuildPrice"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(c.area)) + " m²", driver.text("tv_jpDAllArea"));
        assertEquals(CommonUtils.dealMoney(BigDecimal.valueOf(c.basePrice)) + " 元/m²", driver.text("tv_jpDHousePrice"));

        List<Competitors.HouseType> hs = Competitors.HOUSES.stream().filter(h -> h.c.equals(code)).collect(Collectors.toList());
        // Each unit type's share is taken over the competitor's whole unit count, across all
        // property types.
        int total = hs.stream().mapToInt(h -> h.num).sum();
        List<List<String>> expected = new ArrayList<>();
        // Groups follow the order of TYPES, and a type with no unit types gets no group.
        for (String type : Competitors.TYPES) {
            List<String> group = new ArrayList<>();
            for (Competitors.HouseType h : hs) {
                if (h.ht.equals(type)) {
                    // The share is num*100/total rounded HALF_UP to two places, then to a whole
                    // number: 3 units of 8 give 37.50, shown as 38%.
                    group.addAll(List.of(h.hn, h.sec, h.num + "", BigDecimal.valueOf(h.num * 100L)
                            .divide(BigDecimal.valueOf(total), 2, RoundingMode.HALF_UP).setScale(0, RoundingMode.HALF_UP) + "%"));
                }
            }
            if (!group.isEmpty()) {
                // The type name heads its group, since the group view's texts come before its
                // children's.
                group.add(0, type);
                expected.add(group);
            }
        }
        ExpandableListView list = (ExpandableListView) driver.view("nexlv_jipingDetails");
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<List<String>> shown = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // Every group must start expanded.
            assertTrue(list.isGroupExpanded(g));
            List<String> group = new ArrayList<>(AppDriver.texts(adapter.getGroupView(g, true, null, list)));
            for (int i = 0; i < adapter.getChildrenCount(g); i++) {
                // The last child is flagged as last, as the list itself would flag it when
                // binding.
                group.addAll(AppDriver.texts(adapter.getChildView(g, i, i == adapter.getChildrenCount(g) - 1, null, list)));
            }
            shown.add(group);
        }
        assertEquals(expected, shown);
    }

    @Test
    public void tappedCompetitorRowsOpenTheirFactsAndUnitTypes() {
        Competitors.tapBinjiangSalesForce(driver);
        driver.follow();
        YearMonth october = YearMonth.of(2026, 10);
        // These are the competitors of P0101 with 住宅 records in October 2026, in their listed
        // order. The sales-force rows follow this order, so a row index picks the competitor.
        List<String> rated = Competitors.of("P0101").stream()
                .filter(c -> !Competitors.market(c.code, "住宅", october, october).isEmpty()).map(c -> c.code).collect(Collectors.toList());
        // Both lists are taken before any tap, so the second tap below still acts on the
        // sales-force screen after the detail screen has opened.
        ListView prices = (ListView) driver.view("lv_liangjiaInfo");
        ListView scores = (ListView) driver.view("lv_CompetScoreLeft");

        // Row 0 of the price list opens the first rated competitor.
        prices.performItemClick(null, 0, 0);
        assertTrue(driver.follow() instanceof JingpinDetailsActivity);
        showsCompetitor(rated.get(0));

        // Row 1 of the score-name list opens the second one.
        scores.performItemClick(null, 1, 1);
        driver.follow();
        showsCompetitor(rated.get(1));
    }

    @Test
    public void aCompetitorOfAnotherAreaOrAnUnknownCodeIsRefused() {
        driver.loginAs("huadong", "hd2026");
        // Started straight with another area's competitor code, the screen shows the refusal toast
        // and leaves the name empty.
        driver.start(JingpinDetailsActivity.class, new Intent().putExtra(Constants.BUNDLE_INFO_1, "JP0201A"));
        assertEquals("无权查看该项目", driver.latestToast());
        assertEquals("", driver.text("tv_jpDProjectName"));

        // An unknown code yields a toast that names the code.
        driver.start(JingpinDetailsActivity.class, new Intent().putExtra(Constants.BUNDLE_INFO_1, "JP9999"));
        assertEquals("没有这个竞品: JP9999", driver.latestToast());
    }
}
