/*
 * Part of the stub report server (see StubServer): an answer that a handler sends as it is (its own
 * JSON, a page, a file), without the envelope of the report's API.
 */
package server;

import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

public final class Raw {
    final int status;
    final String type;
    final byte[] body;

    public Raw(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Raw json(Object value) {
        return new Raw(200, "application/json;charset=utf-8",
                new GsonBuilder().serializeNulls().create().toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Raw notFound(String what) {
        return new Raw(404, "text/plain;charset=utf-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }
}
