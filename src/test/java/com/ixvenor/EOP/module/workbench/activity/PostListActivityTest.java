/*
 * Robolectric test that reaches PostListActivity the way a user does. It logs in, opens
 * MainActivity on the mine tab, holds until the main post shows, clicks the concurrent-post row
 * and builds the new activity from the intent that click started. It then reads each list row as
 * name/org and compares the rows, in order, with the account's non-main posts from eop-posts.json.
 * Finally it checks that the top-left control finishes the activity.
 */
package com.ixvenor.EOP.module.workbench.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;
import com.ixvenor.EOP.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** PostListActivity, opened from the "mine" tab: the concurrent posts of the user. */
@RunWith(RobolectricTestRunner.class)
public class PostListActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    @Test
    public void listsTheConcurrentPostsOfTheUser() {
        Eop.login("huadong", "hd2026");
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", "mine");
        Activity main = Robolectric.buildActivity(MainActivity.class, tab).setup().get();
        // TextView.length() is the length of the text. Zero means the tab has not filled the main
        // post yet.
        Eop.await("the posts", () -> ((TextView) main.findViewById(R.id.user_post)).length() > 0);
        main.findViewById(R.id.user_concurrent_post_layout).performClick();
        Eop.settle();
        Intent intent = Eop.started(main);
        // Because the activity is built from the started intent, it receives exactly the extras
        // the tab passed.
        PostListActivity posts = Robolectric.buildActivity(PostListActivity.class, intent).setup().get();

        assertEquals("岗位列表", ((TextView) posts.findViewById(R.id.common_top_title)).getText().toString());
        ListView list = posts.findViewById(R.id.post_list);
        List<String> shown = new ArrayList<>();
        // getView with a null convertView inflates a fresh row for each index, so the rows are
        // read without laying out the ListView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.tv_post_name)).getText() + "/" + ((TextView) row.findViewById(R.id.tv_post_org)).getText());
        }
        List<String> expected = new ArrayList<>();
        for (JsonElement e : Eop.data("eop-posts.json")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("account").getAsString().equals("huadong") && !p.get("main").getAsBoolean()) {
                expected.add(p.get("postName").getAsString() + "/" + p.get("orgName").getAsString());
            }
        }
        // List equality also checks order, so the rows must follow fixture order.
        assertEquals(expected, shown);

        posts.findViewById(R.id.common_top_left).performClick();
        assertTrue(posts.isFinishing());
    }
}
