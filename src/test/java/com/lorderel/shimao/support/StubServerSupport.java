package com.lorderel.shimao.support;

import java.io.File;

import server.StubServer;

/**
 * Starts the stub report server once for the test run (in this JVM, on a free port, with the data
 * folder stubs/data) and points the app's settings (SERVER_URL, the download's URL, the doors'
 * server) at it, before the app's Constants class is loaded.
 */
public final class StubServerSupport {
    public static final String URL_PROPERTY = "shimao.server.url";

    private StubServerSupport() {
    }

    public static synchronized String ensureStarted() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            try {
                StubServer server = new StubServer(new File("stubs/data"));
                int port = server.start(0);
                url = "http://127.0.0.1:" + port + "/app/";
                System.setProperty(URL_PROPERTY, url);
                System.setProperty("shimao.download.url", server.baseUrl() + "MarketingReport/android/app.apk");
                System.setProperty("eop.door.url", url + "eop");
            } catch (Exception e) {
                throw new IllegalStateException("stub server did not start", e);
            }
        }
        return url;
    }
}
