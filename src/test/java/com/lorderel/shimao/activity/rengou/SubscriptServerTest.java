/*
 * Calls the stub server's 认购 endpoint directly through ServerCalls and checks the rules the
 * screens depend on. These cover month parsing, year totals, row scope per user with 401, 403 and
 * 400 codes, the split of subscriptions into signed and unsigned with aging buckets, and empty
 * lists for a month without records. Expected amounts come from StubData.deals, and double sums
 * are compared with a small tolerance. The helper object requires rspCode 200 and unwraps
 * "object", code returns only rspCode, and codes lists the itemCode of each subscribeSumList row.
 */
package com.lorderel.shimao.activity.rengou;

import static com.lorderel.shimao.support.StubData.amt;
import static com.lorderel.shimao.support.StubData.deals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorderel.shimao.support.StubData;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The rules of the stub server's 认购 answer (api/sm/getProjectSubscript) that the screens rest on. */
public class SubscriptServerTest {
    private static final String PATH = "api/sm/getProjectSubscript";
    /**
     * Account values for a group, an area and a project user, used by the scope checks below.
     */
    private static final String ADMIN = "tk-admin-51c2", HUADONG = "tk-huadong-8e07", BINJIANG = "tk-binjiang-3d94";

    @Test
    public void aMonthIsReadWithOrWithoutItsZeroAndAYearHoldsAllItsRecords() {
        JsonObject padded = ServerCalls.post(PATH, "account", ADMIN, "month", "2026-03");
        assertEquals("200", padded.get("rspCode").getAsString());
        // The whole answer for "2026-3" must equal the padded month's answer, so every field is
        // parsed the same way.
        assertEquals(padded, ServerCalls.post(PATH, "account", ADMIN, "month", "2026-3"));
        JsonObject year = ServerCalls.post(PATH, "account", ADMIN, "year", "2026").getAsJsonObject("object");
        double subs = amt(deals("subscribe", StubData.projectsOf(null), LocalDate.of(2026, 1, 1), LocalDate.of(2026, 12, 31)));
        // A tolerance of 0.005 allows for rounding to two decimals on the server side.
        assertEquals(subs, year.get("totalAmt").getAsDouble(), 0.005);
    }

    @Test
    public void rowsFollowTheUsersScopeAndOtherCodesAreRefused() {
        // Rows sit one level below the caller's scope: areas for the group, projects for an area
        // (or for the group given areaCode), consultants for a project user.
        assertEquals(List.of("A01", "A02", "A03"), codes(object("account", ADMIN, "month", "2026-03")));
        assertEquals(List.of("P0301", "P0302"), codes(object("account", ADMIN, "areaCode", "A03", "month", "2026-03")));
        assertEquals(List.of("P0101", "P0102"), codes(object("account", HUADONG, "month", "2026-03")));
        // containsAll is used because only the consultants with records in that month may appear.
        assertTrue(List.of("张伟", "王芳", "李娜").containsAll(codes(object("account", BINJIANG, "month", "2026-03"))));
        // An area user narrowing to P0101 must get exactly the rows the project user sees for that
        // project.
        assertEquals(codes(object("account", BINJIANG, "month", "2026-03")),
                codes(object("account", HUADONG, "projectCode", "P0101", "month", "2026-03")));

        // 403 is for a code outside the caller's scope, 401 for an unknown account, and 400 when
        // neither month nor year is sent.
        assertEquals("403", code("account", HUADONG, "areaCode", "A02", "month", "2026-03"));
        assertEquals("403", code("account", BINJIANG, "projectCode", "P0201", "month", "2026-03"));
        assertEquals("401", code("account", "tk-nobody", "month", "2026-03"));
        assertEquals("400", code("account", ADMIN));
    }

    @Test
    public void aSubscriptionIsUnsignedUntilItsContractIsSigned() {
        // far lies beyond every record, so the search finds a sign or check-out made at any time
        // after the subscription.
        LocalDate from = LocalDate.of(2026, 3, 1), to = LocalDate.of(2026, 3, 31), far = LocalDate.of(2099, 1, 1);
        List<String> p0101 = List.of("P0101");
        double signed = 0, open = 0;
        // A March subscription counts as signed if its matching sign is dated by March 31.
        // Otherwise it counts as open, unless a check-out is also dated by then. So a subscription
        // signed on April 2 and never checked out is open for March.
        for (JsonObject s : deals("subscribe", p0101, from, to)) {
            LocalDate day = LocalDate.parse(s.get("d").getAsString());
            JsonObject sign = first(deals("sign", p0101, day, far), s), out = first(deals("checkout", p0101, day, far), s);
            if (sign != null && !date(sign).isAfter(to)) {
                signed += s.get("amt").getAsDouble();
            } else if (out == null || date(out).isAfter(to)) {
                open += s.get("amt").getAsDouble();
            }
        }
        JsonObject o = object("account", BINJIANG, "month", "2026-03");
        // Only the first entries of subscribeByTypeList and subscribeUnsign are compared, with the
        // first expected to be 新增认购, for this single-project answer.
        assertEquals("新增认购", o.getAsJsonArray("subscribeByTypeList").get(0).getAsJsonObject().get("subscribeType").getAsString());
        assertEquals(signed, o.getAsJsonArray("subscribeByTypeList").get(0).getAsJsonObject().get("amt").getAsDouble(), 0.005);
        assertEquals(open, o.getAsJsonArray("subscribeUnsign").get(0).getAsJsonObject().get("amt").getAsDouble(), 0.005);
        double aging = 0;
        for (JsonElement e : o.getAsJsonArray("agingList")) {
            for (String b : new String[] {"aging7", "aging15", "aging30", "aging180", "agingMore"}) {
                aging += e.getAsJsonObject().get(b).getAsDouble();
            }
        }
        double unsigned = 0;
        for (JsonElement e : o.getAsJsonArray("subscribeUnsign")) {
            unsigned += e.getAsJsonObject().get("amt").getAsDouble();
        }
        // Both the aging buckets and the unsigned rows must add up to totalUnsignAmt. The 0.05
        // tolerance absorbs per-row rounding.
        assertEquals(o.get("totalUnsignAmt").getAsDouble(), aging, 0.05);
        assertEquals(o.get("totalUnsignAmt").getAsDouble(), unsigned, 0.05);
    }

    @Test
    public void aMonthWithoutRecordsAnswersEmptyLists() {
        JsonObject o = object("account", ADMIN, "month", "2024-05");
        assertEquals(0, o.get("totalAmt").getAsDouble(), 0);
        // The list's name doubles as the assertion message, so a failure names the list that was
        // not empty.
        for (String list : new String[] {"subscribeSumList", "subscribeByTypeList", "subscribeUnsign", "subscriptionSummaryList", "agingList"}) {
            assertEquals(list, 0, o.getAsJsonArray(list).size());
        }
    }

    /** The first record of the list for the same unit as the subscription (project, consultant, amount, area). */
    private static JsonObject first(List<JsonObject> records, JsonObject sub) {
        // A sign or check-out matches on consultant, amount and floor area. The project is not
        // compared here because callers pass records already limited to it. Returns null when
        // nothing matches, which the caller reads as never signed or never checked out.
        for (JsonObject r : records) {
            if (r.get("c").equals(sub.get("c")) && r.get("amt").equals(sub.get("amt")) && r.get("sqm").equals(sub.get("sqm"))) {
                return r;
            }
        }
        return null;
    }

    private static LocalDate date(JsonObject r) {
        return LocalDate.parse(r.get("d").getAsString());
    }

    private static JsonObject object(String... params) {
        JsonObject answer = ServerCalls.post(PATH, params);
        // Fails the test on any code other than 200 before unwrapping, so callers never read a
        // missing "object".
        assertEquals("200", answer.get("rspCode").getAsString());
        return answer.getAsJsonObject("object");
    }

    private static String code(String... params) {
        return ServerCalls.post(PATH, params).get("rspCode").getAsString();
    }

    private static List<String> codes(JsonObject o) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("subscribeSumList")) {
            out.add(e.getAsJsonObject().get("itemCode").getAsString());
        }
        return out;
    }
}
