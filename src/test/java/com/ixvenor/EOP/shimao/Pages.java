package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briroza.platform.common.constants.CommConstants;
import com.ixvenor.EOP.Eop;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The community's web pages of the stub data (stubs/data/eop-pages). */
final class Pages {
    private Pages() {
    }

    /** Asserts that the URL is the community page of that path (and query) and that the stub serves it. */
    static void assertServed(String path, String url) throws IOException {
        assertEquals(CommConstants.SHIMAO_WEB_PAGE_URL + path, url);
        String file = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        String html = new String(Files.readAllBytes(Paths.get("stubs/data/eop-pages", file)), StandardCharsets.UTF_8);
        String title = html.substring(html.indexOf("<title>"), html.indexOf("</title>") + 8);
        String[] answer = Eop.get(url);
        assertEquals("200", answer[0]);
        assertTrue(answer[1].contains(title));
    }
}
