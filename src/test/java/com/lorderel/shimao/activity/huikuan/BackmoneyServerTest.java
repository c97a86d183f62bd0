/*
 * Calls the stub server's 回款 endpoint directly, with no screen, and checks the rules the screens
 * depend on: month parsing, the monthly list of a year, totals that match the stub deals, scope by
 * account with refusal codes, the owed amount and its aging split, and an all-zero answer for a
 * year with no records.
 */
package com.lorderel.shimao.activity.huikuan;

import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.shimao.activity.rengou.ServerCalls;
import com.lorderel.shimao.support.StubData;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The rules of the stub server's 回款 answer (api/sm/getProjectBackmoney) that the screens rest on. */
public class BackmoneyServerTest {
    private static final String PATH = "api/sm/getProjectBackmoney";
    private static final String ADMIN = "tk-admin-51c2", HUADONG = "tk-huadong-8e07", BINJIANG = "tk-binjiang-3d94";

    @Test
    public void aMonthIsReadWithOrWithoutItsZeroAndAYearListsItsMonths() {
        JsonObject padded = ServerCalls.post(PATH, "account", HUADONG, "month", "2026-05");
        assertEquals("200", padded.get("rspCode").getAsString());
        // The whole answer must be equal, not just a total, so "2026-5" is read exactly as
        // "2026-05".
        assertEquals(padded, ServerCalls.post(PATH, "account", HUADONG, "month", "2026-5"));
        // A month's year list stops at that month: May gives five entries, and a full year gives
        // twelve.
        assertEquals(5, padded.getAsJsonObject("object").getAsJsonArray("recPaymentYear").size());
        JsonObject year = object("account", ADMIN, "year", "2026");
        assertEquals(12, year.getAsJsonArray("recPaymentYear").size());
        double paid = amt(deals("payment", StubData.projectsOf(null), LocalDate.of(2026, 1, 1), LocalDate.of(2026, 12, 31)));
        assertEquals(paid, year.get("paymentAmt").getAsDouble(), 0.005);
        assertEquals(year.get("paymentAmt").getAsDouble(),
                year.get("cashAmt").getAsDouble() + year.get("mortgageAmt").getAsDouble(), 0.015);
    }

    @Test
    public void rowsFollowTheUsersScopeAndOtherCodesAreRefused() {
        // Item codes show the scope: the admin gets areas, an areaCode narrows the list to that
        // area's projects, and the area account gets only its own projects.
        assertEquals(List.of("A01", "A02", "A03"), codes(object("account", ADMIN, "month", "2026-03"), "recPaymentTotal"));
        assertEquals(List.of("P0201", "P0202"), codes(object("account", ADMIN, "areaCode", "A02", "month", "2026-03"), "recPaymentTotal"));
        assertEquals(List.of("P0101", "P0102"), codes(object("account", HUADONG, "month", "2026-03"), "receivable"));
        assertTrue(List.of("张伟", "王芳", "李娜").containsAll(codes(object("account", BINJIANG, "month", "2026-03"), "receivable")));
        // A code outside the account's scope gives 403, an unknown area gives 400, and an empty
        // account gives 401.
        assertEquals("403", code("account", HUADONG, "areaCode", "A03", "month", "2026-03"));
        assertEquals("403", code("account", BINJIANG, "projectCode", "P0102", "month", "2026-03"));
        assertEquals("400", code("account", ADMIN, "areaCode", "A09", "month", "2026-03"));
        assertEquals("401", code("account", "", "month", "2026-03"));
    }

    @Test
    public void whatIsOwedIsWhatWasSignedLessWhatWasPaidByThePeriodsEnd() {
        // The start date comes before any record, so the owed amount is everything signed less
        // everything paid up to the end of June 2026.
        LocalDate start = LocalDate.of(2000, 1, 1), end = LocalDate.of(2026, 6, 30);
        List<String> a02 = StubData.projectsOf("A02");
        double owed = amt(deals("sign", a02, start, end)) - amt(deals("payment", a02, start, end));
        JsonObject o = object("account", ADMIN, "areaCode", "A02", "month", "2026-6");
        assertEquals(owed, o.get("receivableAmt").getAsDouble(), 1.0);
        double aged = 0;
        for (JsonElement e : o.getAsJsonArray("receivable")) {
            // The four aging buckets of all rows together must add up to the whole owed amount.
            for (String b : new String[] {"aging70", "aging180", "aging365", "agingMore"}) {
                aged += e.getAsJsonObject().get(b).getAsDouble();
            }
        }
        assertEquals(o.get("receivableAmt").getAsDouble(), aged, 0.05);
    }

    @Test
    public void aYearWithoutRecordsAnswersZerosAndEmptyLists() {
        JsonObject o = object("account", BINJIANG, "year", "2024");
        assertEquals(0, o.get("paymentAmt").getAsDouble(), 0);
        assertEquals(0, o.get("rate").getAsInt());
        for (String list : new String[] {"recPaymentTotal", "recPaymentYear", "recPaymentAdviser", "receivable",
                "receivableYear", "recPaymentType", "recPaymentCash", "recPaymentMortgage"}) {
            assertEquals(list, 0, o.getAsJsonArray(list).size());
        }
    }

    /**
     * Checks for the 200 code first, so a refused call fails here instead of on a missing object.
     */
    private static JsonObject object(String... params) {
        JsonObject answer = ServerCalls.post(PATH, params);
        assertEquals("200", answer.get("rspCode").getAsString());
        return answer.getAsJsonObject("object");
    }

    /**
     * Returns the code without checking it, for the refusal cases.
     */
    private static String code(String... params) {
        return ServerCalls.post(PATH, params).get("rspCode").getAsString();
    }

    private static List<String> codes(JsonObject o, String list) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(list)) {
            out.add(e.getAsJsonObject().get("itemCode").getAsString());
        }
        return out;
    }
}
