/*
 * Tests the home tab that EopLogin.toMain opens for an employee. Its WebView loads the news page
 * with isMain=1, and its search button starts DetailActivity with the search page's path. The
 * page's JavaScript bridge, registered under the name "webview", starts NoteActivity for a result
 * and passes the user's community id. The bridge is reached through reflection because its class
 * is only known at run time. After a page finishes loading, the client runs setId in it.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.briroza.platform.common.constants.CommConstants;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.activity.EopLogin;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

/**
 * ShimaoWebViewFragment, the home tab of the main screen that the login opens: its news page from
 * the stub, its search, and a note that its page starts (with the user's community id).
 */
@RunWith(RobolectricTestRunner.class)
public class ShimaoWebViewFragmentTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    /**
     * Each call logs binjiang in anew and returns the main activity, so the two tests share no
     * screen.
     */
    private static Activity home() {
        return EopLogin.toMain("binjiang", "bj2026");
    }

    @Test
    public void loadsTheNewsAndSearchesThem() throws Exception {
        Activity main = home();
        WebView web = main.findViewById(R.id.webview);
        Pages.assertServed("news/news.html?isMain=1", shadowOf(web).getLastLoadedUrl());

        main.findViewById(R.id.home_search).performClick();
        Intent search = Eop.started(main);
        assertEquals(DetailActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("news/newsSearch.html", search.getStringExtra("detailPath"));
    }

    @Test
    public void thePageStartsANoteOfTheUser() throws Exception {
        Activity main = home();
        WebView web = main.findViewById(R.id.webview);
        // This is the object the page's script sees as "webview".
        Object page = shadowOf(web).getJavascriptInterface("webview");
        // The lookup needs a method that takes exactly three Strings; setAccessible lets the call
        // go through even if the bridge class is not public.
        Method operaNote = page.getClass().getMethod("operaNote", String.class, String.class, String.class);
        operaNote.setAccessible(true);
        String shimaoId = Eop.employee("binjiang").get("shimaoId").getAsString();
        // The second and third arguments are left empty; only the id is checked.
        operaNote.invoke(page, shimaoId, "", "");
        ShadowActivity.IntentForResult note = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NoteActivity.class.getName(), note.intent.getComponent().getClassName());
        // The request code and the userId extra are both pinned here, so a change to either one in
        // the fragment makes this test fail.
        assertEquals(93, note.requestCode);
        assertEquals(shimaoId, note.intent.getStringExtra("userId"));

        // Finishing the page makes the client load the setId script, which the shadow records as
        // the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript:setId();", shadowOf(web).getLastLoadedUrl());
    }
}
