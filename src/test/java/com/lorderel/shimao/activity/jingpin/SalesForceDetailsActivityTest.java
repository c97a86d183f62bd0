/*
 * Checks the sales-force detail screen of one project for a month and property type. It covers the
 * competitors' price and amount rows, their score rows and the score column titles.
 * showsCompetitors rebuilds all three lists from the Competitors tables and reads the screen's
 * lists and title recycler. The tests reach the screen by tapping through the 销售力 page or by
 * starting it with extras, then change the month with the zero-based changeData and the type
 * through the popup.
 */
package com.lorderel.shimao.activity.jingpin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorderel.shimao.R;
import com.lorderel.shimao.commen.CommonUtils;
import com.lorderel.shimao.commen.Constants;
import com.lorderel.shimao.support.AppDriver;
import com.lorderel.shimao.support.Screens;
import com.lorderel.shimao.support.StubServerSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

/** The sales-force detail of a project, opened from the 销售力 page with its extras, on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class SalesForceDetailsActivityTest {
    private final AppDriver driver = new AppDriver();

    @BeforeClass
    public static void server() {
        StubServerSupport.ensureStarted();
    }

    /** The competitors' prices and amounts, and their scores with the total first, for the type and month. */
    private void showsCompetitors(String project, String type, YearMonth month) {
        List<List<String>> prices = new ArrayList<>();
        List<List<String>> names = new ArrayList<>();
        List<List<String>> scores = new ArrayList<>();
        for (Competitors.Competitor c : Competitors.of(project)) {
            // Each market record of a competitor makes one row in every list, so a competitor with
            // no record in the month shows no row.
            for (Competitors.Market m : Competitors.market(c.code, type, month, month)) {
                // The price per m² is perSqm of the amount times 10000 with the area; the amount
                // cell is the amount as recorded, both formatted by dealMoney.
                prices.add(List.of(c.name, CommonUtils.dealMoney(Competitors.perSqm(m.amt * 10000, m.sqm)),
                        CommonUtils.dealMoney(BigDecimal.valueOf(m.amt))));
                // The score table is split: names in the left list and figures in the right,
                // matched row by row.
                names.add(List.of(c.name));
                // The total leads the row: scores 20, 18, 15, 12 and 10 give "75", "20", "18",
                // "15", "12", "10".
                int all = m.price + m.product + m.place + m.support + m.promo;
                scores.add(List.of(all + "", m.price + "", m.product + "", m.place + "", m.support + "", m.promo + ""));
            }
        }
        assertEquals(prices, Screens.rows((ListView) driver.view("lv_liangjiaInfo")));
        assertEquals(names, Screens.rows((ListView) driver.view("lv_CompetScoreLeft")));
        assertEquals(scores, Screens.rows((ListView) driver.view("lv_CompetScoreRight")));
        RecyclerView titles = (RecyclerView) driver.view("rv_CompetScoreTitle");
        List<String> shownTitles = new ArrayList<>();
        for (int i = 0; i < titles.getAdapter().getItemCount(); i++) {
            // Each title is bound into a fresh holder of view type 0, and the texts are read from
            // the holder's view.
            RecyclerView.ViewHolder holder = titles.getAdapter().createViewHolder(titles, 0);
            titles.getAdapter().bindViewHolder(holder, i);
            shownTitles.addAll(AppDriver.texts(holder.itemView));
        }
        // Six titles, with the total first, in the same order as the score cells.
        assertEquals(List.of("合计", "价格", "产品", "区位", "配套", "营销"), shownTitles);
    }

    @Test
    public void aTappedProjectShowsItsCompetitorsForTheChosenMonthAndType() {
        // Taps through to 上海世茂滨江 and returns the tag it was listed under, which the month header
        // must show.
        String tag = Competitors.tapBinjiangSalesForce(driver);
        YearMonth october = YearMonth.of(2026, 10);
        assertTrue(driver.follow() instanceof SalesForceDetailsActivity);
        assertEquals("上海世茂滨江", driver.text("tv_title_name"));
        // The month shows as its number followed by 月, here October.
        assertEquals("10月", driver.text("tv_date_time"));
        assertEquals(tag + " 销售力", driver.text("tv_salesForceMonth"));
        assertEquals("住宅", driver.text("cb_salesForceType"));
        showsCompetitors("P0101", "住宅", october);

        SalesForceDetailsActivity screen = (SalesForceDetailsActivity) driver.current();
        // Month 8, zero-based, is September 2026; the type stays 住宅.
        screen.changeData(2026, 8, 0);
        driver.settle();
        showsCompetitors("P0101", "住宅", YearMonth.of(2026, 9));

        driver.click("cb_salesForceType");
        // A type picked from the popup keeps the month chosen before it.
        Screens.pickInPopup(R.id.lv_jingpinType, "别墅");
        driver.settle();
        assertEquals("别墅", driver.text("cb_salesForceType"));
        showsCompetitors("P0101", "别墅", YearMonth.of(2026, 9));
    }

    @Test
    public void aMonthWithoutRatingsOrAProjectOutsideTheAreaShowsNoCompetitors() {
        driver.loginAs("huadong", "hd2026");
        // Started straight with the project name, the code, the month "2026-10" and a tag.
        SalesForceDetailsActivity screen = driver.start(SalesForceDetailsActivity.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "杭州世茂璀璨").putExtra(Constants.BUNDLE_INFO_2, "P0102")
                .putExtra("month", "2026-10").putExtra("powerTag", "平"));
        // The screen opens on the first type rated for P0102 in October 2026.
        showsCompetitors("P0102", Competitors.ratedTypes(List.of("P0102"), YearMonth.of(2026, 10)).get(0), YearMonth.of(2026, 10));

        // September 2025 has no ratings. Unlike the 销售力 page, this screen shows a toast, and it
        // empties the type, both lists and the titles.
        screen.changeData(2025, 8, 0);
        driver.settle();
        assertEquals("该月暂无销售力评估结果", driver.latestToast());
        assertEquals("", driver.text("cb_salesForceType"));
        assertEquals(0, ((ListView) driver.view("lv_liangjiaInfo")).getCount());
        assertEquals(0, ((ListView) driver.view("lv_CompetScoreLeft")).getCount());
        assertEquals(0, ((RecyclerView) driver.view("rv_CompetScoreTitle")).getAdapter().getItemCount());

        // P0201 lies outside this user's area, so the screen refuses it and shows no rows.
        driver.start(SalesForceDetailsActivity.class, new Intent()
                .putExtra(Constants.BUNDLE_INFO_1, "深圳世茂前海").putExtra(Constants.BUNDLE_INFO_2, "P0201")
                .putExtra("month", "2026-10").putExtra("powerTag", "平"));
        assertEquals("无权查看该项目", driver.latestToast());
        assertEquals(0, ((ListView) driver.view("lv_liangjiaInfo")).getCount());
    }
}
