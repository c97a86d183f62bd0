/*
 * Checks the competitor volume-and-price screen of a project, which shows one card per property
 * type; each card is switched to its table and read as title, competitor names and cells. expected
 * rebuilds the cards from the Competitors tables over a month range. It sums the amounts and areas
 * and takes the last three cells from the latest record. chooseRange drives the screen's month
 * dialog. The tests open the screen from the 量价分析 list or start it with extras.
 */
package com.lorderel.shimao.activity.jingpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;
import com.lorderel.shimao.widget.dialog.ChooseYearAndMonthDialog;
import com.lorderel.shimao.widget.wheelview.WheelView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The competitors' volume and price of a project, opened from the 量价分析 list, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VolumePriceAnalysisDetailsActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** Per property type: its title, then per competitor its name and table cells, from..to. */
    static List<List<String>> expected(String project, YearMonth from, YearMonth to) {
        List<List<String>> out = new ArrayList<>();
        // Cards follow the order of TYPES; a type in which no competitor has records in the range
        // gets no card.
        for (String type : Competitors.TYPES) {
            List<String> card = new ArrayList<>();
            List<String> cells = new ArrayList<>();
            for (Competitors.Competitor c : Competitors.of(project)) {
                // A competitor without records in the range is left out of the card, both its name
                // and its cells.
                List<Competitors.Market> ms = Competitors.market(c.code, type, from, to);
                if (ms.isEmpty()) {
                    continue;
                }
                // The last three cells come from the record whose m compares greatest; the cells
                // before them sum over the whole range.
                Competitors.Market last = ms.stream().max(Comparator.comparing(m -> m.m)).get();
                double amt = ms.stream().mapToDouble(m -> m.amt).sum();
                double sqm = ms.stream().mapToDouble(m -> m.sqm).sum();
                card.add(c.name);
                // The unit price is perSqm of the summed amount times 10000 with the summed area,
                // cut to a whole number by intValue.
                cells.add(Competitors.perSqm(amt * 10000, sqm).intValue() + "");
                // Rounding to two places before intValue still drops the fraction: 12.6 shows as
                // 12.
                cells.add(BigDecimal.valueOf(amt).setScale(2, RoundingMode.HALF_UP).intValue() + "");
                // The area rounds HALF_UP to a whole number: 1234.5 gives 1235.
                cells.add(BigDecimal.valueOf(sqm).setScale(0, RoundingMode.HALF_UP).intValue() + "");
                // pkg times area is summed over the records and passed to perSqm with the summed
                // area, so each record weighs by its area.
                cells.add(Competitors.perSqm(ms.stream().mapToDouble(m -> m.pkg * m.sqm).sum(), sqm).intValue() + "");
                // A whole deco value loses its trailing .0: 12.0 shows as 12.
                cells.add(String.valueOf(last.deco).replace(".0", ""));
                cells.add(last.stock + "");
                cells.add(last.next);
            }
            if (!card.isEmpty()) {
                // The card title is 量价信息- followed by the type. Names come before cells because
                // the left list is read before the right one.
                card.add(0, "量价信息-" + type);
                card.addAll(cells);
                out.add(card);
            }
        }
        return out;
    }

    /** Each card switched to its table: title, competitor names, then the cells of the rows. */
    private List<List<String>> shownTables() {
        ListView cards = (ListView) driver.view("nlv_jingpinVpDetails");
        // Cards that still show their other view are switched with their table icon, and the
        // driver settles after each tap.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).findViewById(R.id.ll_vpAnalTable).getVisibility() != View.VISIBLE) {
                cards.getChildAt(i).findViewById(R.id.iv_vpTable).performClick();
                driver.settle();
            }
        }
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            List<String> texts = new ArrayList<>();
            texts.add(((TextView) card.findViewById(R.id.tv_typeName)).getText().toString());
            Screens.rows((ListView) card.findViewById(R.id.lv_vp_anal_detailsL)).forEach(texts::addAll);
            Screens.rows((ListView) card.findViewById(R.id.lv_vp_anal_detailsR)).forEach(texts::addAll);
            out.add(texts);
        }
        // Only the laid-out children are read, so this fails if the list holds a card that is not
        // among its children.
        assertEquals(cards.getCount(), out.size());
        return out;
    }

    /** Picks from..to in the screen's month-range dialog and confirms. */
    private void chooseRange(YearMonth from, YearMonth to) {
        driver.click("tv_vpAnalysisDetialsTime");
        ChooseYearAndMonthDialog dialog = (ChooseYearAndMonthDialog) ShadowDialog.getLatestDialog();
        // Sets the start year and month in one call. The end wheel's index counts from zero, so
        // September is 8.
        dialog.setCurrentItem(from.getYear(), from.getMonthValue());
        WheelView end = dialog.findViewById(R.id.month_end);
        end.setCurrentItem(to.getMonthValue() - 1, true);
        driver.advance(3000);
        driver.click("btn_ok");
    }

    @Test
    public void aTappedProjectShowsItsCompetitorsOfLastMonthThenOfTheChosenRange() {
        driver.openAs("admin", "123456", "竞品");
        Competitors.tapProject((ExpandableListView) driver.view("exlv_volumePrice"), "上海世茂滨江");
        assertTrue(driver.follow() instanceof VolumePriceAnalysisDetailsActivity);
        assertEquals("上海世茂滨江竞品", ((TextView) driver.view("tv_title_name")).getText().toString());
        // With no choice made, both ends of the range are the previous calendar month, shown as
        // YearMonth text such as 2026-09.
        YearMonth last = YearMonth.now().minusMonths(1);
        assertEquals("查询时间：" + last + " 至 " + last, ((TextView) driver.view("tv_vpAnalysisDetialsTime")).getText().toString());
        assertEquals(expected("P0101", last, last), shownTables());

        YearMonth june = YearMonth.of(2026, 6);
        YearMonth september = YearMonth.of(2026, 9);
        // After the range is confirmed, both the time label and the cards follow it.
        chooseRange(june, september);
        assertEquals("查询时间：2026-06 至 2026-09", ((TextView) driver.view("tv_vpAnalysisDetialsTime")).getText().toString());
        assertEquals(expected("P0101", june, september), shownTables());
    }

    @Test
    public void aRangeWithoutRecordsShowsNoCardsAndAProjectOutsideTheAreaIsRefused() {
        driver.loginAs("huadong", "hd2026");
        // Started straight with the code and title for the huadong user.
        driver.start(VolumePriceAnalysisDetailsActivity.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "P0102").putExtra(Constants.BUNDLE_INFO_2, "杭州世茂璀璨竞品"));
        // March to May 2025 holds no records, so the list shows no cards.
        chooseRange(YearMonth.of(2025, 3), YearMonth.of(2025, 5));
        assertEquals(0, ((ListView) driver.view("nlv_jingpinVpDetails")).getCount());

        driver.start(VolumePriceAnalysisDetailsActivity.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "P0201").putExtra(Constants.BUNDLE_INFO_2, "深圳世茂前海竞品"));
        // P0201 is refused with a toast and no cards.
        assertEquals("无权查看该项目", driver.latestToast());
        assertEquals(0, ((ListView) driver.view("nlv_jingpinVpDetails")).getCount());
    }
}
