/* Part of the stub report server (see StubServer): one request's parameters and the calling user. */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Req {
    public final Data data;
    public final Map<String, String> params;
    /** The request's body as it came (a JSON or multipart body is not read into params). */
    public final byte[] body;

    Req(Data data, Map<String, String> params) {
        this(data, params, new byte[0]);
    }

    Req(Data data, Map<String, String> params, byte[] body) {
        this.data = data;
        this.params = params;
        this.body = body;
    }

    /** A parameter, or null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** A parameter that must be sent. */
    public String required(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError("400", "缺少参数 " + name);
        }
        return v;
    }

    /** The user whose token the request sends as "account". */
    public Data.User user() throws ApiError {
        Data.User u = data.userByToken(params.get("account"));
        if (u == null) {
            throw new ApiError("401", "登录已失效，请重新登录");
        }
        return u;
    }

    /** The projects the calling user may see. */
    public List<Data.Project> projects() throws ApiError {
        return data.projectsOf(user());
    }

    /**
     * The user's projects narrowed to an area and then to a project (a null or empty code narrows
     * nothing); a code that leaves none of them is refused (403).
     */
    public List<Data.Project> projects(String areaCode, String projectCode) throws ApiError {
        List<Data.Project> ps = projects();
        if (areaCode != null && !areaCode.isEmpty()) {
            ps = only(ps, p -> p.areaCode.equals(areaCode), "无权查看该区域");
        }
        if (projectCode != null && !projectCode.isEmpty()) {
            ps = only(ps, p -> p.projectCode.equals(projectCode), "无权查看该项目");
        }
        return ps;
    }

    /** The user's projects narrowed to the area (areaCode) and then the project (projectCode) sent. */
    public List<Data.Project> narrowed() throws ApiError {
        return projects(param("areaCode", null), param("projectCode", null));
    }

    /** Whether a report's rows are areas: the group's user (type 1) sent neither areaCode nor projectCode. */
    public boolean byArea() throws ApiError {
        return "1".equals(user().userType) && param("areaCode", null) == null && param("projectCode", null) == null;
    }

    /** The projects of ps that pass the test; when none does, the request is refused (403) with the message. */
    public static List<Data.Project> only(List<Data.Project> ps, Predicate<Data.Project> test, String refusal)
            throws ApiError {
        List<Data.Project> in = ps.stream().filter(test).collect(Collectors.toList());
        if (in.isEmpty()) {
            throw new ApiError("403", refusal);
        }
        return in;
    }

    /** The code of a project that the user may see; another is answered with the error 1001. */
    public String ownProject(String code) throws ApiError {
        if (projects().stream().noneMatch(p -> p.projectCode.equals(code))) {
            throw new ApiError("1001", "无权查看该项目");
        }
        return code;
    }

    /** What the rows of a report stand for: areas, projects, or the parts of one project. */
    public enum Level { AREA, PROJECT, PART }

    /** The projects a report covers and what its rows stand for. */
    public static class Scope {
        public final List<Data.Project> projects;
        public final Level level;

        public Scope(List<Data.Project> projects, Level level) {
            this.projects = projects;
            this.level = level;
        }

        public boolean has(String projectCode) {
            return projects.stream().anyMatch(p -> p.projectCode.equals(projectCode));
        }
    }

    /**
     * The scope of a report: the project sent (projectCode) by its parts, else the area sent
     * (areaCode) by its projects, else the user's projects by areas for the group (type 1), by
     * projects for an area's user (2), by parts for a project's user (3). A code outside the
     * user's projects is refused (403); mustExist: a code that names no project or area at all is
     * refused as such (400) first.
     */
    public Scope scope(boolean mustExist) throws ApiError {
        Data.User user = user();
        String projectCode = param("projectCode", null);
        String areaCode = param("areaCode", null);
        if (projectCode != null) {
            if (mustExist && data.project(projectCode) == null) {
                throw new ApiError("400", "项目不存在: " + projectCode);
            }
            return new Scope(projects(null, projectCode), Level.PART);
        }
        if (areaCode != null) {
            if (mustExist && data.area(areaCode) == null) {
                throw new ApiError("400", "区域不存在: " + areaCode);
            }
            return new Scope(projects(areaCode, null), Level.PROJECT);
        }
        Level level = "1".equals(user.userType) ? Level.AREA : "2".equals(user.userType) ? Level.PROJECT : Level.PART;
        return new Scope(projects(), level);
    }

    public LocalDate date(String name) throws ApiError {
        try {
            return LocalDate.parse(required(name));
        } catch (java.time.format.DateTimeParseException e) {
            throw new ApiError("400", "日期格式错误: " + params.get(name));
        }
    }

    public static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP);
    }
}
