/*
 * Robolectric tests of GalleryDeatilActivity, a WebView screen for a community detail page. open
 * passes the page path and the push fields as extras. The tests check which URL the WebView loaded
 * and which values the activity hands to the page: the push JSON, the trimmed period id and the
 * API base URL. They also check how its WebViewClient routes links. Pages under the community web
 * root stay in the WebView, other web links become an ACTION_VIEW intent, and tel: links become
 * ACTION_DIAL. chat opens a colleague's details by id, or shows a not-found toast.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.briroza.platform.common.constants.CommConstants;
import com.briroza.platform.common.module.user.activity.UserDetailActivity;
import com.briroza.platform.common.module.user.entities.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** GalleryDeatilActivity: loads its community page from the stub and answers the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class GalleryDeatilActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    private static GalleryDeatilActivity open() {
        // periodId carries surrounding spaces, and getPeriodId is expected to return "12", so the
        // activity must trim it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryDeatilActivity.class)
                .putExtra("galleryDeatilLoadUrl", "gallery/detail.html?id=3").putExtra("periodId", " 12 ")
                .putExtra("msgId", "m7").putExtra("sourceId", "s9").putExtra("sourceType", "2");
        return Robolectric.buildActivity(GalleryDeatilActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsPageAndGivesThePageWhatItAsks() throws Exception {
        GalleryDeatilActivity gallery = open();
        WebView web = gallery.findViewById(R.id.gallery_deatil_wv);
        Pages.assertServed("gallery/detail.html?id=3", shadowOf(web).getLastLoadedUrl());

        // getPush returns JSON text. Only its MsgId and SourceId keys, which come from the msgId
        // and sourceId extras, are checked.
        JsonObject push = JsonParser.parseString(gallery.getPush()).getAsJsonObject();
        assertEquals("m7", push.get("MsgId").getAsString());
        assertEquals("s9", push.get("SourceId").getAsString());
        assertEquals("12", gallery.getPeriodId());
        assertEquals(CommConstants.SHIMAO_BASE_URL + "/api", gallery.getBaseUrl());

        // openImg is expected to start ImageActivity with the same URL in its picPath extra.
        gallery.openImg(CommConstants.SHIMAO_BASE_URL + "/FileDownload.ashx?id=1");
        Intent image = Eop.started(gallery);
        assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(CommConstants.SHIMAO_BASE_URL + "/FileDownload.ashx?id=1", image.getStringExtra("picPath"));
    }

    @Test
    public void pagesOfTheCommunityStayInsideOthersGoToTheBrowser() throws Exception {
        GalleryDeatilActivity gallery = open();
        WebView web = gallery.findViewById(R.id.gallery_deatil_wv);
        String news = CommConstants.SHIMAO_WEB_PAGE_URL + "news/news.html";
        // Calling the client directly tests the routing decision without loading anything through
        // the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, news);
        Pages.assertServed("news/news.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.shimao.example/news");
        Intent browser = Eop.started(gallery);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.shimao.example/news", browser.getDataString());
        // The last loaded URL stays the news page: neither the browser link nor the tel: link put
        // anything into the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13800000004");
        assertEquals(Intent.ACTION_DIAL, Eop.started(gallery).getAction());
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDialLinkWithNoAppForItKeepsThePage() {
        GalleryDeatilActivity gallery = open();
        WebView web = gallery.findViewById(R.id.gallery_deatil_wv);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves an intent. The client must still report the link as handled and keep
        // the activity open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13800000004"));
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void aColleagueOpensFromTheDownloadedPeople() {
        Eop.login("huadong", "hd2026");
        GalleryDeatilActivity gallery = open();
        // The id comes from the employee fixture, and the started UserInfo must carry that
        // employee's name.
        JsonObject zhang = Eop.employee("zhangwei");
        gallery.chat(zhang.get("id").getAsString());
        Intent detail = Eop.started(gallery);
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(zhang.get("empName").getAsString(), ((UserInfo) detail.getSerializableExtra("userInfo")).getEmpName());

        // An id that matches no employee gives the not-found toast instead of starting anything.
        gallery.chat("99999");
        assertEquals("未找到该用户", ShadowToast.getTextOfLatestToast());
    }
}
