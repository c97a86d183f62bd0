/*
 * Robolectric tests of PushSettingActivity and the logged-in user's push settings. expected builds
 * the settings the list should show. It starts from each module's default in
 * eop-push-modules.json, overwrites them with the account's own rows from eop-push-settings.json,
 * and keys the result by module name. open builds the activity, checks its title and settles
 * before returning the module list; shown reads each row's name and whether its switch is the on
 * drawable. One test flips a switch and reopens the screen to see the change kept; the other
 * checks an empty list without login and per-account values after it.
 */
package com.ixvenor.EOP.module.workbench.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** PushSettingActivity: the logged-in user's push settings from the stub server, and a changed one saved. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    /** Each module's setting for the account: its own (eop-push-settings.json), else the module's. */
    private static Map<String, Boolean> expected(String account) {
        // LinkedHashMap keeps fixture order, and putting a key again does not move it, so
        // per-account overrides leave each module in its default position.
        Map<String, Boolean> m = new LinkedHashMap<>();
        for (JsonElement e : Eop.data("eop-push-modules.json")) {
            m.put(e.getAsJsonObject().get("moduleName").getAsString(), e.getAsJsonObject().get("enable").getAsBoolean());
        }
        for (JsonElement e : Eop.data("eop-push-settings.json")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("account").getAsString().equals(account)) {
                String code = s.get("moduleCode").getAsString();
                // Settings name their module only by code, so the module record is looked up to
                // get the name that the row displays.
                JsonObject mod = Eop.record("eop-push-modules.json", o -> o.get("moduleCode").getAsString().equals(code));
                m.put(mod.get("moduleName").getAsString(), s.get("enable").getAsBoolean());
            }
        }
        return m;
    }

    private static ListView open() {
        PushSettingActivity activity = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        assertEquals("推送设置", ((TextView) activity.findViewById(R.id.common_top_title)).getText().toString());
        ListView list = activity.findViewById(R.id.moudle_list);
        Eop.settle();
        return list;
    }

    /** The settings the list shows: module name and whether its switch shows on. */
    private static Map<String, Boolean> shown(ListView list) {
        Map<String, Boolean> m = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is called twice for the same row, and each call inflates a new view; both
            // are only read.
            ImageView sw = list.getAdapter().getView(i, null, list).findViewById(R.id.img_push_switch);
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_module_name);
            // A row counts as on only when its switch drawable came from btn_switchon. Any other
            // drawable counts as off.
            m.put(name.getText().toString(), shadowOf(sw.getDrawable()).getCreatedFromResId() == R.drawable.btn_switchon);
        }
        return m;
    }

    @Test
    public void showsTheUsersSettingsAndSavesAChangedOne() {
        Eop.login("huadong", "hd2026");
        ListView list = open();
        Map<String, Boolean> settings = expected("huadong");
        assertEquals(settings, shown(list));

        // Index 4 needs at least five modules. The name is taken from the expected map, so the
        // map's order must match the list's order, which the equality just above has already
        // checked.
        int row = 4;
        String name = (String) settings.keySet().toArray()[row];
        list.getAdapter().getView(row, null, list).findViewById(R.id.img_push_switch).performClick();
        // Holds until that row shows the flipped value. Reopening a new activity afterwards shows
        // the change was kept and not only redrawn.
        Eop.await("the saved setting", () -> shown(list).get(name) != settings.get(name));

        // The expected map is flipped too, so it now describes the changed setting.
        settings.put(name, !settings.get(name));
        assertEquals(settings, shown(open()));
    }

    @Test
    public void eachUserHasTheirOwnSettingsAndNoLoginHasNone() {
        // This test has not logged in yet at this point, and the list must have no rows.
        ListView none = open();
        assertEquals(0, none.getAdapter().getCount());

        Eop.login("binjiang", "bj2026");
        assertEquals(expected("binjiang"), shown(open()));
    }
}
