/*
 * Part of the stub report server (see StubServer): the records of the data folder. Amounts are in
 * 万元 (ten thousand yuan), dates are yyyy-MM-dd. The README of the data folder describes each file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

public class Data {
    public static class User {
        public String account;
        public String password;
        public String name;
        public String token;
        public String userType;
        /** An area code for a user of type 2, a project code for type 3, empty for the group. */
        public String scope;
        public List<String> menu;
    }

    public static class Menu {
        public String menuId;
        public String menuName;
    }

    public static class Area {
        public String areaCode;
        public String areaName;
    }

    public static class Project {
        public String projectCode;
        public String projectName;
        public String areaCode;
        public List<String> consultants;
    }

    static class Org {
        List<Area> areas;
        List<Project> projects;
    }

    /** One sales record: a subscription, a contract (sign), a payment or a check-out (refund). */
    public static class Deal {
        /** date */
        public String d;
        /** project code */
        public String p;
        /** kind: subscribe, sign, payment, checkout */
        public String k;
        public double amt;
        /** units */
        public int n;
        /** floor area in square metres */
        public double sqm;
        /** property type */
        public String pt;
        /** sales channel */
        public String ch;
        /** consultant */
        public String c;
        /** payment type (payments) */
        public String pay;
        /** date the payment was entered in the accounts (payments) */
        public String ed;
        /** reason (check-outs) */
        public String reason;

        public LocalDate date() {
            return LocalDate.parse(d);
        }
    }

    /** The monthly quotas of a project. */
    public static class Quota {
        public String p;
        /** yyyy-MM */
        public String month;
        public double sign;
        public double payment;
        public double subscribe;
    }

    private final File dir;
    private final Gson gson = new Gson();
    private final Properties settings = new Properties();
    public final List<User> users;
    public final List<Menu> menus;
    public final List<Area> areas;
    public final List<Project> projects;
    public final List<Deal> deals;
    public final List<Quota> quotas;

    public Data(File dir) throws IOException {
        this.dir = dir;
        try (Reader r = reader("settings.properties")) {
            settings.load(r);
        }
        users = list("users.json", User.class);
        menus = list("menus.json", Menu.class);
        Org org;
        try (Reader r = reader("org.json")) {
            org = gson.fromJson(r, Org.class);
        }
        areas = org.areas;
        projects = org.projects;
        deals = list("deals.json", Deal.class);
        quotas = list("quotas.json", Quota.class);
    }

    public File dir() {
        return dir;
    }

    public String setting(String key, String fallback) {
        return settings.getProperty(key, fallback);
    }

    private Reader reader(String name) throws IOException {
        return new InputStreamReader(new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8);
    }

    /** Reads a JSON array file of the data folder into a list of the given class. */
    public <T> List<T> list(String name, Class<T> cls) throws IOException {
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        try (Reader r = reader(name)) {
            return gson.fromJson(r, type);
        }
    }

    public User userByAccount(String account) {
        return users.stream().filter(u -> u.account.equals(account)).findFirst().orElse(null);
    }

    public User userByToken(String token) {
        return token == null ? null : users.stream().filter(u -> u.token.equals(token)).findFirst().orElse(null);
    }

    public Area area(String code) {
        return areas.stream().filter(a -> a.areaCode.equals(code)).findFirst().orElse(null);
    }

    public Project project(String code) {
        return projects.stream().filter(p -> p.projectCode.equals(code)).findFirst().orElse(null);
    }

    /** The projects a user may see: all for the group (type 1), an area's for type 2, one for type 3. */
    public List<Project> projectsOf(User user) {
        if ("2".equals(user.userType)) {
            return projectsIn(user.scope);
        }
        if ("3".equals(user.userType)) {
            return projects.stream().filter(p -> p.projectCode.equals(user.scope)).collect(Collectors.toList());
        }
        return new ArrayList<>(projects);
    }

    public List<Project> projectsIn(String areaCode) {
        return inArea(projects, areaCode);
    }

    /** The projects of ps that lie in the area. */
    public static List<Project> inArea(List<Project> ps, String areaCode) {
        return ps.stream().filter(p -> p.areaCode.equals(areaCode)).collect(Collectors.toList());
    }

    /** A row of a report: an area with its projects, or a single project. */
    public static class Group {
        public final String code;
        public final String name;
        public final List<Project> projects;

        Group(String code, String name, List<Project> projects) {
            this.code = code;
            this.name = name;
            this.projects = projects;
        }

        public boolean has(String projectCode) {
            return projects.stream().anyMatch(p -> p.projectCode.equals(projectCode));
        }
    }

    /**
     * The rows of a report over the projects: byArea, their areas in the order of the data, each
     * with its projects among them; else the projects one by one.
     */
    public List<Group> groups(List<Project> ps, boolean byArea) {
        List<Group> out = new ArrayList<>();
        if (byArea) {
            for (Area a : areasOf(ps)) {
                out.add(new Group(a.areaCode, a.areaName, inArea(ps, a.areaCode)));
            }
        } else {
            for (Project p : ps) {
                out.add(new Group(p.projectCode, p.projectName, List.of(p)));
            }
        }
        return out;
    }

    /** The areas of a list of projects, in the order of the data. */
    public List<Area> areasOf(List<Project> ps) {
        return areas.stream().filter(a -> ps.stream().anyMatch(p -> p.areaCode.equals(a.areaCode)))
                .collect(Collectors.toList());
    }

    /** Records of one kind, of the given projects, dated from..to (both included). */
    public List<Deal> deals(String kind, List<Project> ps, LocalDate from, LocalDate to) {
        return deals(kind, ps, d -> !d.date().isBefore(from) && !d.date().isAfter(to));
    }

    public List<Deal> deals(String kind, List<Project> ps, Predicate<Deal> when) {
        return deals.stream().filter(d -> d.k.equals(kind)
                && ps.stream().anyMatch(p -> p.projectCode.equals(d.p)) && when.test(d)).collect(Collectors.toList());
    }

    /** Payments of the given projects entered in the accounts (ed) from..to (both included). */
    public List<Deal> entries(List<Project> ps, LocalDate from, LocalDate to) {
        return deals("payment", ps, d -> d.ed != null
                && !LocalDate.parse(d.ed).isBefore(from) && !LocalDate.parse(d.ed).isAfter(to));
    }

    /** One figure of the quotas (sign, payment...) of the given projects, summed over months from..to. */
    public double quota(List<Project> ps, String fromMonth, String toMonth, ToDoubleFunction<Quota> figure) {
        return quotas(ps, fromMonth, toMonth).stream().mapToDouble(figure).sum();
    }

    /** Quotas of the given projects for months from..to (yyyy-MM, both included). */
    public List<Quota> quotas(List<Project> ps, String fromMonth, String toMonth) {
        return quotas.stream().filter(q -> ps.stream().anyMatch(p -> p.projectCode.equals(q.p))
                && q.month.compareTo(fromMonth) >= 0 && q.month.compareTo(toMonth) <= 0).collect(Collectors.toList());
    }
}
