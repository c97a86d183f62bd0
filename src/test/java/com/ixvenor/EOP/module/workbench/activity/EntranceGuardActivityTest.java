/*
 * Robolectric tests of EntranceGuardActivity, which receives a door code through the qrCode extra
 * while one account is logged in. open builds the activity, checks that exactly one new dialog was
 * shown, then settles. The outcome appears in the application's latest PopupWindow, fetched by
 * popup, and door reads a door's name from the eop-doors.json fixture. One test loops over three
 * code prefixes for a door the user may open and expects a success popup that finishes the
 * activity on confirm; the other expects a failure popup and an activity that keeps running.
 */
package com.ixvenor.EOP.module.workbench.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** EntranceGuardActivity: the scanned door code is sent with the user's staff number; the door opens or not. */
@RunWith(RobolectricTestRunner.class)
public class EntranceGuardActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    private static EntranceGuardActivity open(String qrCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EntranceGuardActivity.class).putExtra("qrCode", qrCode);
        // Dialogs shown in earlier loop iterations stay in the list, so the check compares against
        // the count taken just before this build.
        int dialogs = ShadowDialog.getShownDialogs().size();
        EntranceGuardActivity activity = Robolectric.buildActivity(EntranceGuardActivity.class, intent).setup().get();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        Eop.settle();
        return activity;
    }

    private static PopupWindow popup() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String door(String id) {
        return Eop.record("eop-doors.json", d -> d.get("doorId").getAsString().equals(id)).get("doorName").getAsString();
    }

    @Test
    public void aDoorTheUserMayOpenOpensForEachKindOfCode() {
        Eop.login("binjiang", "bj2026");
        for (String code : new String[]{"SMMJ-D03", "SMFK-D03", "TK-D03"}) {
            EntranceGuardActivity activity = open(code);
            // The dialog shown while opening must be closed by the time the result popup is up.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(code, popup().isShowing());
            TextView tip = popup().getContentView().findViewById(R.id.tv_opendoor_tip);
            assertEquals(door("D03") + "已开门", tip.getText().toString());
            ImageView img = popup().getContentView().findViewById(R.id.img_opendoor);
            assertEquals(R.drawable.opendoor_success, shadowOf(img.getDrawable()).getCreatedFromResId());

            popup().getContentView().findViewById(R.id.btn_confirm).performClick();
            assertFalse(popup().isShowing());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void aDoorOfOthersOrNoDoorDoesNotOpen() {
        Eop.login("binjiang", "bj2026");
        // Worked cases: codes ending in D02 name a door that exists in the fixture but that this
        // account may not open, so the tip names that door. Codes ending in D99 match no door and
        // get the invalid-code tip. Each kind of prefix appears at least once.
        for (String code : new String[]{"SMMJ-D02", "SMMJ-D99", "SMFK-D99", "TK-D02"}) {
            EntranceGuardActivity activity = open(code);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(code, popup().isShowing());
            TextView tip = popup().getContentView().findViewById(R.id.tv_opendoor_tip);
            assertEquals(code.endsWith("D02") ? "您没有" + door("D02") + "的开门权限" : "无效的门禁二维码", tip.getText().toString());
            ImageView img = popup().getContentView().findViewById(R.id.img_opendoor);
            assertEquals(R.drawable.opendoor_fail, shadowOf(img.getDrawable()).getCreatedFromResId());
            // On failure there is no confirm click, and the activity must still be running.
            assertFalse(activity.isFinishing());
        }
    }
}
