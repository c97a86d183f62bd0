/*
 * Sends form-encoded POSTs straight to the stub report server and parses the reply body as one
 * JSON object. This lets tests query the 认购 endpoint without any screen.
 */
package com.lorderel.shimao.activity.rengou;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorderel.shimao.support.StubServerSupport;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Form posts to the stub report server as the app sends them, answering the envelope. */
public final class ServerCalls {
    private ServerCalls() {
    }

    /** Posts "key", "value", ... to the endpoint path (e.g. api/sm/getProjectSubscript). */
    public static JsonObject post(String path, String... params) {
        // params alternate key and value, and only the values are URL-encoded. An odd count runs
        // past the array at params[i + 1]. For example, ("account", "x", "month", "2026-03")
        // becomes account=x&month=2026-03.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try {
            // The path is appended to the base that ensureStarted returns, so the server is
            // started on first use if no test class has started it yet.
            HttpURLConnection c = (HttpURLConnection) new URL(StubServerSupport.ensureStarted() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, which surfaces as
            // IllegalStateException. The refusals the tests expect come back inside a normal body
            // as rspCode.
            try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return new Gson().fromJson(r, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
