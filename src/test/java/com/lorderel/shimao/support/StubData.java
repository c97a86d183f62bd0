package com.lorderel.shimao.support;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The stub server's records (stubs/data), read plainly, so that a test can work out the figures a
 * screen should show without the server's code.
 */
public final class StubData {
    private static final List<JsonObject> DEALS = objects("deals.json");
    private static final List<JsonObject> QUOTAS = objects("quotas.json");

    private StubData() {
    }

    /** A JSON file of the data folder read into the given type. */
    public static <T> T read(String file, Type type) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data", file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> T read(String file, Class<T> cls) {
        return read(file, (Type) cls);
    }

    /** A JSON array file of the data folder read into a list of the given class. */
    public static <T> List<T> list(String file, Class<T> cls) {
        return read(file, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static JsonArray array(String file) {
        return read(file, JsonArray.class);
    }

    private static List<JsonObject> objects(String file) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(file)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The codes of the projects of an area (all projects for null). */
    public static List<String> projectsOf(String areaCode) {
        JsonObject org = read("org.json", JsonObject.class);
        List<String> out = new ArrayList<>();
        for (JsonElement p : org.getAsJsonArray("projects")) {
            if (areaCode == null || areaCode.equals(p.getAsJsonObject().get("areaCode").getAsString())) {
                out.add(p.getAsJsonObject().get("projectCode").getAsString());
            }
        }
        return out;
    }

    /** The name of each project (org.json), by its code, in the order of the data. */
    public static Map<String, String> projectNames() {
        Map<String, String> out = new LinkedHashMap<>();
        for (JsonElement p : read("org.json", JsonObject.class).getAsJsonArray("projects")) {
            JsonObject o = p.getAsJsonObject();
            out.put(o.get("projectCode").getAsString(), o.get("projectName").getAsString());
        }
        return out;
    }

    /** The sales records (deals.json) of that kind, of those projects, that pass the filter, in file order. */
    public static List<JsonObject> deals(String kind, List<String> projects, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : DEALS) {
            if (d.get("k").getAsString().equals(kind) && projects.contains(d.get("p").getAsString()) && filter.test(d)) {
                out.add(d);
            }
        }
        return out;
    }

    /** The records of that kind of those projects dated (d) from..to, that pass the filter. */
    public static List<JsonObject> deals(String kind, List<String> projects, LocalDate from, LocalDate to,
                                         Predicate<JsonObject> filter) {
        return deals(kind, projects, dated("d", from, to).and(filter));
    }

    public static List<JsonObject> deals(String kind, List<String> projects, LocalDate from, LocalDate to) {
        return deals(kind, projects, from, to, d -> true);
    }

    /** A field of the records added up one after the other. */
    public static double sum(List<JsonObject> records, String field) {
        double total = 0;
        for (JsonObject d : records) {
            total += d.get(field).getAsDouble();
        }
        return total;
    }

    public static double amt(List<JsonObject> deals) {
        return sum(deals, "amt");
    }

    /** The sum of "amt" of the sales records of that kind, of those projects, that pass the filter. */
    public static BigDecimal sum(String kind, List<String> projects, Predicate<JsonObject> filter) {
        return Figures.money(amt(deals(kind, projects, filter)));
    }

    /** A filter on a record's date field (e.g. "d", or "ed" for entries) from..to, both included. */
    public static Predicate<JsonObject> dated(String field, LocalDate from, LocalDate to) {
        return d -> d.has(field) && !LocalDate.parse(d.get(field).getAsString()).isBefore(from)
                && !LocalDate.parse(d.get(field).getAsString()).isAfter(to);
    }

    /** A filter on a record's text field. */
    public static Predicate<JsonObject> is(String field, String value) {
        return d -> d.has(field) && d.get(field).getAsString().equals(value);
    }

    /** A figure (field sign or payment) of the quotas (quotas.json) of those projects, months from..to (yyyy-MM). */
    public static double quota(String field, List<String> projects, String fromMonth, String toMonth) {
        double total = 0;
        for (JsonObject q : QUOTAS) {
            String m = q.get("month").getAsString();
            if (projects.contains(q.get("p").getAsString())
                    && m.compareTo(fromMonth) >= 0 && m.compareTo(toMonth) <= 0) {
                total += q.get(field).getAsDouble();
            }
        }
        return total;
    }
}
