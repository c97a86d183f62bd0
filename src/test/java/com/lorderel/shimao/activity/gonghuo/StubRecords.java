package com.lorderel.shimao.activity.gonghuo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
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

    public static final List<Batch> BATCHES = read("gonghuo-supply.json", Batch.class);
    public static final List<Deal> DEALS = read("deals.json", Deal.class);
    public static final List<City> CITIES = read("kucun-cities.json", City.class);
    public static final List<Project> PROJECTS;

    static {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data/org.json"), StandardCharsets.UTF_8)) {
            JsonObject org = new Gson().fromJson(r, JsonObject.class);
            PROJECTS = new Gson().fromJson(org.get("projects"), new TypeToken<List<Project>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private StubRecords() {
    }

    private static <T> List<T> read(String name, Class<T> cls) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data", name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, TypeToken.getParameterized(List.class, cls).getType());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String areaOf(String projectCode) {
        return PROJECTS.stream().filter(p -> p.projectCode.equals(projectCode)).findFirst().get().areaCode;
    }

    public static <T> BigDecimal sum(List<T> records, Predicate<T> which, ToDoubleFunction<T> value) {
        return records.stream().filter(which).map(r -> BigDecimal.valueOf(value.applyAsDouble(r)))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** The value of the batches that match. */
    public static BigDecimal supply(Predicate<Batch> which) {
        return sum(BATCHES, which, b -> b.amt);
    }
}
