/*
 * Stand-in for the report server (outside code): a small HTTP server on 127.0.0.1 that answers the
 * app's report endpoints. Every answer is computed from the records of its data folder and the
 * request's parameters; answers use the envelope of the app's net/XaResult.
 * Run: java -cp <classes and gson> server.StubServer [dataDir] [--port N]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    /** One endpoint: the payload of a success answer, or an ApiError for an error answer. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, File> files = new HashMap<>();
    private final Data data;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public StubServer(File dataDir) throws IOException {
        this.data = new Data(dataDir);
        LoginApi.register(this);
        HomeApi.register(this);
        QianyueApi.register(this);
        RengouApi.register(this);
        HuikuanApi.register(this);
        RuzhangApi.register(this);
        GonghuoApi.register(this);
        KucunApi.register(this);
        TuifangApi.register(this);
        JieduanbaoApi.register(this);
        DianzikaipanApi.register(this);
        JingpinApi.register(this);
        ZhiyeguwenApi.register(this);
        LinanApi.register(this);
        UpgradeApi.register(this);
        EopApi.register(this);
    }

    public Data data() {
        return data;
    }

    public void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Serves a file of the data folder as it is, at the given path. */
    public void serveFile(String path, File file) {
        files.put(path, file);
    }

    /** The address the server answers at, once started. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/(app/)?", "");
        try {
            File file = files.get(path);
            if (file != null) {
                send(ex, 200, "application/octet-stream", java.nio.file.Files.readAllBytes(file.toPath()));
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || !(type.startsWith("multipart/") || type.contains("json"))) {
                parse(new String(body, StandardCharsets.UTF_8), params);
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object payload = handler.handle(new Req(data, params, body));
                if (payload instanceof Raw) {
                    Raw raw = (Raw) payload;
                    System.out.println("stub-server: " + path + " " + params + " -> raw " + raw.type);
                    send(ex, raw.status, raw.type, raw.body);
                    return;
                }
                envelope.put("rspCode", "200");
                envelope.put("rspMsg", "成功");
                envelope.put("object", payload);
            } catch (ApiError e) {
                envelope.put("rspCode", e.code);
                envelope.put("rspMsg", e.getMessage());
                envelope.put("object", null);
            }
            System.out.println("stub-server: " + path + " " + params + " -> " + envelope.get("rspCode"));
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        File dir = new File("stubs/data");
        Integer port = null;
        for (int i = 0; i < args.length; i++) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[++i]);
            } else {
                dir = new File(args[i]);
            }
        }
        StubServer server = new StubServer(dir);
        int p = server.start(port != null ? port : Integer.parseInt(server.data().setting("port", "8765")));
        System.out.println("stub-server: listening on http://127.0.0.1:" + p + "/app/ with data " + dir.getPath());
    }
}
