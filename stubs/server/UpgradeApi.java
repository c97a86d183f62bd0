/* Part of the stub report server (see StubServer): the app's version check and its download. */
package server;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

class UpgradeApi {
    static final String APK_PATH = "MarketingReport/android/app.apk";

    /**
     * The newest version is the setting upgrade.appVersion; its file (upgrade.file of the data
     * folder) is served at the path that the app's download service fetches.
     */
    static void register(StubServer server) {
        Data data = server.data();
        server.serveFile(APK_PATH, new File(data.dir(), data.setting("upgrade.file", "app.apk")));
        server.on("api/sm/appUpgrade", req -> {
            if (!"android".equals(req.param("app_type"))) {
                throw new ApiError("1001", "没有该平台的版本");
            }
            Map<String, String> info = new LinkedHashMap<>();
            info.put("appVersion", data.setting("upgrade.appVersion", ""));
            info.put("downloadUrl", server.baseUrl() + APK_PATH);
            return info;
        });
    }
}
