/*
 * Robolectric tests of LabelActivity, which lists labels from the server, or groups when a groupId
 * extra is given, and returns the choices. open puts the class on an intent that carries any
 * earlier choices and holds until the list has rows. shown reads each row's text, pick clicks the
 * row with a given text, and idOf maps a label name to its id in eop-tags.json. The first test
 * checks that two offers of four rows together cover every label, and that saving keeps the
 * earlier choice; the second checks single choice and that saving with nothing chosen does not
 * finish.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** LabelActivity: the labels the server offers, and the groups NoteActivity gives it. */
@RunWith(RobolectricTestRunner.class)
public class LabelActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    private static LabelActivity open(Intent extras) {
        // setClass changes and returns the same intent, so the caller's extras go along unchanged.
        Intent intent = extras.setClass(RuntimeEnvironment.getApplication(), LabelActivity.class);
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
        ListView list = label.findViewById(R.id.label_list_view);
        Eop.await("the labels", () -> list.getAdapter().getCount() > 0);
        return label;
    }

    private static List<String> shown(LabelActivity label) {
        ListView list = label.findViewById(R.id.label_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.label_value_tv)).getText().toString());
        }
        return names;
    }

    private static void pick(LabelActivity label, String name) {
        ListView list = label.findViewById(R.id.label_list_view);
        // The name must be one of the shown rows, because the index is used directly.
        int i = shown(label).indexOf(name);
        // Both the position and the id are i, and the row view is passed to the click listener.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static String idOf(String name) {
        for (JsonElement t : Eop.data("eop-tags.json")) {
            if (t.getAsJsonObject().get("Name").getAsString().equals(name)) {
                return t.getAsJsonObject().get("Id").getAsString();
            }
        }
        // An unknown name throws instead of returning null, so a fixture mismatch fails at the
        // lookup.
        throw new IllegalArgumentException(name);
    }

    @Test
    public void eachOfferShowsOtherLabelsAndEarlierChoicesStay() {
        List<String> first = shown(open(new Intent()));
        String chosen = first.get(0);
        // The second offer opens with the first offer's first label already chosen, passed both by
        // id and by name.
        LabelActivity label = open(new Intent()
                .putStringArrayListExtra("selLableIds", new ArrayList<>(List.of(idOf(chosen))))
                .putStringArrayListExtra("selLableVs", new ArrayList<>(List.of(chosen))));
        List<String> second = shown(label);

        Set<String> all = new HashSet<>();
        for (JsonElement t : Eop.data("eop-tags.json")) {
            all.add(t.getAsJsonObject().get("Name").getAsString());
        }
        Set<String> both = new HashSet<>(first);
        both.addAll(second);
        // Worked example: with eight labels in the fixture, two offers of four that together cover
        // all eight can share no label. The assertions do not require more than that cover.
        assertEquals(4, first.size());
        assertEquals(4, second.size());
        assertEquals(all, both);

        // After these two picks, the result must hold the earlier choice followed by second.get(1)
        // only. second.get(0) is not kept.
        pick(label, second.get(0));
        pick(label, second.get(1));
        label.findViewById(R.id.save_btn).performClick();
        assertEquals(11, shadowOf(label).getResultCode());
        Intent result = shadowOf(label).getResultIntent();
        assertEquals(Arrays.asList(chosen, second.get(1)), result.getStringArrayListExtra("selLableVs"));
        assertEquals(Arrays.asList(idOf(chosen), idOf(second.get(1))), result.getStringArrayListExtra("selLableIds"));
    }

    @Test
    public void groupsAreASingleChoiceAndNothingChosenSavesNothing() {
        // Groups 301 and 303 are passed by id and by name, and the groupId extra makes the screen
        // offer groups.
        Intent extras = new Intent()
                .putStringArrayListExtra("selLableIds", new ArrayList<>(List.of("301", "303")))
                .putStringArrayListExtra("selLableVs", new ArrayList<>(List.of("华东营销交流", "滨江置业顾问")))
                .putExtra("groupId", 1L).putExtra("groupName", "");
        LabelActivity label = open(extras);
        assertEquals("选择小组", ((TextView) label.findViewById(R.id.title)).getText().toString());
        // The rows are exactly the passed groups, in the order passed.
        assertEquals(List.of("华东营销交流", "滨江置业顾问"), shown(label));
        label.findViewById(R.id.save_btn).performClick();
        // Saving with nothing picked must keep the screen open.
        assertFalse(label.isFinishing());

        // Picking both groups keeps only the last one, 303, so a group is a single choice.
        pick(label, "华东营销交流");
        pick(label, "滨江置业顾问");
        label.findViewById(R.id.save_btn).performClick();
        assertTrue(label.isFinishing());
        assertEquals(List.of("303"), shadowOf(label).getResultIntent().getStringArrayListExtra("selLableIds"));
    }
}
