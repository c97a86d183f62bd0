/*
 * Loads the stub JSON records that the supply and stock reports are built from, and gives tests
 * filtered BigDecimal sums over them, so a test can work out the figure a screen should show.
 */
package com.lorderel.shimao.activity.gonghuo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorderel.shimao.support.StubData;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/** The records of stubs/data that the supply and stock reports show, read as they stand. */
public final class StubRecords {
    public static class Batch {
        public String id, p, b, pt, opt, mid, plan, d;
        public int n;
        public double sqm, amt;
        public boolean self;

        /** The month it was supplied in, "" while it is not. */
        public String month() {
            // The first seven characters of d are its yyyy-MM month, so a d of 2026-03-15 gives
            // 2026-03; a batch not yet supplied gives "", which equals no month string.
            return d.isEmpty() ? "" : d.substring(0, 7);
        }
    }

    public static class Deal {
        public String d, p, k, pt;
        public double amt, sqm;
    }

    public static class Project {
        public String projectCode, projectName, areaCode;
    }

    public static class City {
        public String p, focus, grade;
    }

    public static final List<Batch> BATCHES = StubData.list("gonghuo-supply.json", Batch.class);
    public static final List<Deal> DEALS = StubData.list("deals.json", Deal.class);
    public static final List<City> CITIES = StubData.list("kucun-cities.json", City.class);
    /**
     * The projects sit under the "projects" member of org.json, so the file is read as one object
     * and that member is mapped to a list.
     */
    public static final List<Project> PROJECTS = new Gson().fromJson(
            StubData.read("org.json", JsonObject.class).get("projects"), new TypeToken<List<Project>>() {
            }.getType());

    private StubRecords() {
    }

    public static String areaOf(String projectCode) {
        // Throws when no project has that code, because the Optional is read with get.
        return PROJECTS.stream().filter(p -> p.projectCode.equals(projectCode)).findFirst().get().areaCode;
    }

    public static <T> BigDecimal sum(List<T> records, Predicate<T> which, ToDoubleFunction<T> value) {
        // Each double goes through BigDecimal.valueOf, which uses its shortest decimal text, so
        // 0.1 is added as exactly 0.1; when nothing matches, the sum is zero.
        return records.stream().filter(which).map(r -> BigDecimal.valueOf(value.applyAsDouble(r)))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The value of the batches that match. */
    public static BigDecimal supply(Predicate<Batch> which) {
        return sum(BATCHES, which, b -> b.amt);
    }
}
