/*
 * Robolectric tests for the "mine" tab of MainActivity, run against the stub server that Eop
 * starts once per class. openMine logs in, builds MainActivity with the tab extra and returns only
 * once the main-post text is filled. posts filters the eop-posts.json fixture by account and by
 * the main flag, so each expected value is read from fixture records. Each test compares the tab's
 * post fields with those records, clicks the concurrent-post row and checks which activity, if
 * any, was started.
 */
package com.ixvenor.EOP.module.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.activity.MainActivity;
import com.ixvenor.EOP.module.workbench.activity.PostListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MyFragemnt (bound by MyFragemnt_ViewBinding) in the main screen's "mine" tab: the user's posts. */
@RunWith(RobolectricTestRunner.class)
public class MyFragemntTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    /**
     * Login comes before the activity is built, so the tab opens for that account. The method
     * returns only after user_post has text, because every caller reads that field straight away.
     */
    static Activity openMine(String account, String password) {
        Eop.login(account, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", "mine");
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Eop.await("the posts", () -> text(main, R.id.user_post).length() > 0);
        return main;
    }

    /**
     * The cast is unchecked: the id must name a TextView in the activity's layout, or the call
     * throws ClassCastException; an id the layout lacks gives a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Keeps, in file order, the records whose account equals the argument and whose main flag
     * equals main. A record missing either field makes get return null, and the call then throws.
     */
    static List<JsonObject> posts(String account, boolean main) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Eop.data("eop-posts.json")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("account").getAsString().equals(account) && p.get("main").getAsBoolean() == main) {
                list.add(p);
            }
        }
        return list;
    }

    @Test
    public void showsTheMainAndConcurrentPostsAndOpensTheirList() throws Exception {
        Activity main = openMine("admin", "123456");
        // get(0) needs at least one main post for this account in the fixture, and the index on
        // others below needs at least one concurrent post.
        JsonObject own = posts("admin", true).get(0);
        List<JsonObject> others = posts("admin", false);
        assertEquals(own.get("postName").getAsString(), text(main, R.id.user_post));
        assertEquals(own.get("orgName").getAsString(), text(main, R.id.user_post_sub));
        // Worked example: with three non-main posts, the first named P, the label must read "P
        // 等3个".
        assertEquals(others.get(0).get("postName").getAsString() + " 等" + others.size() + "个", text(main, R.id.user_concurrent_post));
        assertEquals(others.get(0).get("orgName").getAsString(), text(main, R.id.user_concurrent_post_sub));
        assertEquals("V2.1.5", text(main, R.id.tv_versionName));

        main.findViewById(R.id.user_concurrent_post_layout).performClick();
        Eop.settle();
        // The click is expected to start PostListActivity with a postStr extra holding a JSON
        // array that has one entry per concurrent post.
        Intent list = Eop.started(main);
        assertEquals(PostListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(others.size(), new org.json.JSONArray(list.getStringExtra("postStr")).length());
    }

    @Test
    public void withoutConcurrentPostsNothingOpens() throws Exception {
        Activity main = openMine("binjiang", "bj2026");
        assertEquals(posts("binjiang", true).get(0).get("postName").getAsString(), text(main, R.id.user_post));
        // With no concurrent posts the row shows 无, and clicking it must start nothing, so started
        // returns null.
        assertEquals("无", text(main, R.id.user_concurrent_post));
        main.findViewById(R.id.user_concurrent_post_layout).performClick();
        Eop.settle();
        assertNull(Eop.started(main));
    }
}
