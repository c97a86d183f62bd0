/* Part of the stub report server (see StubServer): one request's parameters and the calling user. */
package server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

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
