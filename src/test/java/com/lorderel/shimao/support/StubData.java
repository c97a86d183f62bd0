package com.lorderel.shimao.support;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * The stub server's records (stubs/data), read plainly, so that a test can work out the figures a
 * screen should show without the server's code.
 */
public final class StubData {
    private StubData() {
    }

    public static JsonArray array(String file) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data", file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonArray.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The codes of the projects of an area (all projects for null). */
    public static List<String> projectsOf(String areaCode) {
        JsonObject org;
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/data/org.json"), StandardCharsets.UTF_8)) {
            org = new Gson().fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        List<String> out = new ArrayList<>();
        for (JsonElement p : org.getAsJsonArray("projects")) {
            if (areaCode == null || areaCode.equals(p.getAsJsonObject().get("areaCode").getAsString())) {
                out.add(p.getAsJsonObject().get("projectCode").getAsString());
            }
        }
        return out;
    }

    /** The sum of "amt" of the sales records of that kind, of those projects, that pass the filter. */
    public static BigDecimal sum(String kind, List<String> projects, Predicate<JsonObject> filter) {
        double total = 0;
        for (JsonElement e : array("deals.json")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("k").getAsString().equals(kind) && projects.contains(d.get("p").getAsString()) && filter.test(d)) {
                total += d.get("amt").getAsDouble();
            }
        }
        return BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP);
    }

    /** A filter on a record's date field (e.g. "d", or "ed" for entries) from..to, both included. */
    public static Predicate<JsonObject> dated(String field, LocalDate from, LocalDate to) {
        return d -> d.has(field) && !LocalDate.parse(d.get(field).getAsString()).isBefore(from)
                && !LocalDate.parse(d.get(field).getAsString()).isAfter(to);
    }
}
