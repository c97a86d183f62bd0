/*
 * Stand-in for the enterprise framework's CommConstants (com.briroza.platform, outside code): the
 * addresses of the enterprise servers and the logged-in user. Every address is built from the
 * setting eop.server.url (a system property read when the class loads); without it, from the report's
 * shimao.server.url with "eop/" added, so that both point at the same stub server.
 */
package com.briroza.platform.common.constants;

import com.briroza.platform.common.entities.LoginInfo;

public class CommConstants {

    /** The enterprise server's address, ending with "/". */
    public static final String SERVER_URL = serverUrl();

    /** The login's check of account and password. */
    public static final String URL_LOGIN_VERIFY = SERVER_URL + "login/verify";

    /** The organisation's people, downloaded after the login. */
    public static final String URL_GET_ORG_USERS = SERVER_URL + "org/users";

    /** The user's id in the shimaoren community: the login name and the password are filled in. */
    public static final String URL_GET_SHIMAO_ID = SERVER_URL + "shimaoren/api/ShimaoRenAppUser/GetShimaoId?loginName=%s&password=%s";

    /** A person's user id, by the community id that follows. */
    public static final String URL_GET_USER_ID = SERVER_URL + "org/userId?shimaoId=";

    /** The shimaoren community's server (its API under /api, its files). */
    public static final String SHIMAO_BASE_URL = SERVER_URL + "shimaoren";

    /** The shimaoren community's web pages, ending with "/". */
    public static final String SHIMAO_WEB_PAGE_URL = SERVER_URL + "shimaoren/page/";

    /** The office server (door access and other interfaces under /ocs). */
    public static final String HTTP_API_URL = SERVER_URL.substring(0, SERVER_URL.length() - 1);

    /** The workbench (studio) API, ending with "/". */
    public static final String URL_STUDIO = SERVER_URL + "studio/";

    /** The login of this run: set by the login, read back from the saved login when the app starts. */
    public static LoginInfo loginConfig;

    private static String serverUrl() {
        String url = System.getProperty("eop.server.url");
        if (url == null || url.isEmpty()) {
            url = System.getProperty("shimao.server.url", "http://127.0.0.1:8765/app/") + "eop/";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
