/*
 * Tests ShareBonusActivity when it is started with a relative page path in the "shareBonusLoadUrl"
 * extra. The activity loads that path under the community base URL, and its openNoteList starts
 * NoteListActivity with the path it was given. Its WebViewClient hands links that are not
 * community pages to an outside viewer instead of loading them. The stub server starts once per
 * class, and open builds a fresh, fully set-up activity for each test.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.briroza.platform.common.constants.CommConstants;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ShareBonusActivity: loads its community page from the stub and opens the screens the page asks for. */
@RunWith(RobolectricTestRunner.class)
public class ShareBonusActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    /**
     * Runs the activity through its whole lifecycle with setup, so each test starts on the loaded
     * bonus page.
     */
    private static ShareBonusActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareBonusActivity.class)
                .putExtra("shareBonusLoadUrl", "bonus/share.html");
        return Robolectric.buildActivity(ShareBonusActivity.class, intent).setup().get();
    }

    @Test
    public void loadsItsPageAndOpensTheNoteList() throws Exception {
        ShareBonusActivity bonus = open();
        WebView web = bonus.findViewById(R.id.share_bonus_wv);
        Pages.assertServed("bonus/share.html", shadowOf(web).getLastLoadedUrl());

        // Called directly, the way the page's script would call it; the path must pass unchanged
        // into the "noteListPath" extra.
        bonus.openNoteList("group/myNotes.html");
        Intent list = Eop.started(bonus);
        assertEquals(NoteListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("group/myNotes.html", list.getStringExtra("noteListPath"));
    }

    @Test
    public void anotherPortOfTheSameHostIsNotTheCommunity() {
        ShareBonusActivity bonus = open();
        WebView web = bonus.findViewById(R.id.share_bonus_wv);
        String other = "http://127.0.0.1:1/x.html";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
        assertEquals(Intent.ACTION_VIEW, Eop.started(bonus).getAction());
        // The WebView still shows the page from open, so the outside link was handed off as an
        // ACTION_VIEW intent and not loaded in place.
        assertEquals(CommConstants.SHIMAO_WEB_PAGE_URL + "bonus/share.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aDialOrMailLinkWithNoAppForItKeepsThePage() {
        ShareBonusActivity bonus = open();
        WebView web = bonus.findViewById(R.id.share_bonus_wv);
        // With activity checking on, Robolectric makes a start fail when no activity resolves the
        // intent, as happens here for tel: and mailto:.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // True means the client consumed each link; when the start fails, the activity must
        // neither crash nor finish.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13800000004"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:hr@shimao.example"));
        assertFalse(bonus.isFinishing());
    }
}
