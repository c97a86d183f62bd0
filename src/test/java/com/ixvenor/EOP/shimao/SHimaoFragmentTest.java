/*
 * Tests, under Robolectric, that the main screen opened on the "shimao" tab first loads the
 * community news page for the logged-in employee. It also checks that tapping each of the other
 * three tab labels changes the subtitle and loads the matching page. Each page check goes through
 * Pages.assertServed, which compares the WebView's last loaded URL with the community base URL
 * plus the path, then reads the page title from the stub file and expects the server's 200 answer
 * to contain it.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SHimaoFragment in the main screen's "shimao" tab: its four community pages for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class SHimaoFragmentTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, because every test needs the stub server.
        Eop.startServer();
    }

    @Test
    public void showsTheNewsAndSwitchesPagesForTheUser() throws Exception {
        // The login comes first; the expected URLs below carry this employee's empId.
        Eop.login("huadong", "hd2026");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", "shimao");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView web = main.findViewById(R.id.shimao_webview);
        TextView subtitle = main.findViewById(R.id.txt_subtitle);
        // The query part, such as "?UserId=" followed by the empId, is stripped again by
        // assertServed when it looks up the stub file.
        String user = "?UserId=" + Eop.employee("huadong").get("empId").getAsString();
        Pages.assertServed("news/news.html" + user, shadowOf(web).getLastLoadedUrl());

        // The clicks run in tab order, and each click is checked against both the subtitle and the
        // loaded page.
        main.findViewById(R.id.txt_2).performClick();
        assertEquals("世茂问答", subtitle.getText().toString());
        Pages.assertServed("questions/questions.html" + user, shadowOf(web).getLastLoadedUrl());
        main.findViewById(R.id.txt_3).performClick();
        assertEquals("世茂部落", subtitle.getText().toString());
        Pages.assertServed("group/group.html" + user, shadowOf(web).getLastLoadedUrl());
        main.findViewById(R.id.txt_4).performClick();
        assertEquals("世茂广告", subtitle.getText().toString());
        Pages.assertServed("ads/ads.html" + user, shadowOf(web).getLastLoadedUrl());
    }
}
