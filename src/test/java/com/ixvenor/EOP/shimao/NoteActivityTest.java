/*
 * Robolectric tests of NoteActivity, the editor that creates or changes a note in a group, run as
 * user 2003 against the stub server. open builds the editor for a group id and a note id, empty
 * for a new note, and settles. choose drives the LabelActivity round trip through the for-result
 * request and feeds its result back. addPicture writes a PNG to the cache dir, goes through the
 * grid's last cell and the picture button, and returns the file as the picked image. save taps
 * submit and holds until a given toast appears. idOf finds a saved note by asking the server's
 * detail endpoint, one id at a time.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.briroza.platform.common.constants.CommConstants;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * NoteActivity on the stub server: a new note with a group, two labels chosen in LabelActivity and
 * a picture is published, loaded back and changed; the server's rules refuse what they must.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteActivityTest {
    /**
     * The same user id is sent as the editor's extra and in idOf's queries, so the editor and the
     * lookups act for one user.
     */
    private static final String USER = "2003";

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    private static NoteActivity open(String groupId, String noteId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
                .putExtra("userId", USER).putExtra("groupId", groupId).putExtra("noteId", noteId);
        NoteActivity note = Robolectric.buildActivity(NoteActivity.class, intent).setup().get();
        Eop.settle();
        return note;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the field that opens LabelActivity, picks the item it offers first (or the named one) and returns there. */
    private static String choose(NoteActivity note, int field, String name) {
        // The tap must start LabelActivity for a result. getNextStartedActivityForResult takes
        // that request, so the next choose call sees only its own.
        note.findViewById(field).performClick();
        ShadowActivity.IntentForResult request = shadowOf(note).getNextStartedActivityForResult();
        LabelActivity label = Robolectric.buildActivity(LabelActivity.class, request.intent).setup().get();
        ListView list = label.findViewById(R.id.label_list_view);
        Eop.await("the choices", () -> list.getAdapter().getCount() > 0);
        int pos = 0;
        // When name is null the loop does not run and row 0 is taken. A name that is not found
        // also falls back to row 0, and if a name appears more than once the last match wins.
        for (int i = 0; name != null && i < list.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.label_value_tv)).getText().toString())) {
                pos = i;
            }
        }
        String picked = ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.label_value_tv)).getText().toString();
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        label.findViewById(R.id.save_btn).performClick();
        // Hands LabelActivity's result code and intent to the editor as the answer to the same
        // request intent.
        shadowOf(note).receiveResult(request.intent, shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        return picked;
    }

    private static void addPicture(NoteActivity note) throws Exception {
        // The bitmap is 200×150; the reload test later waits for a thumbnail 200 wide.
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(note.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridView grid = note.findViewById(R.id.image_grid_view);
        // The last grid cell is the one used to add a picture. The wait below needs the count to
        // rise by one, for example from 1 to 2, since last + 2 equals the old count plus one.
        int last = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, 0);
        // The following for-result request is answered with RESULT_OK and the file's URI as its
        // data.
        note.findViewById(R.id.picture_view).performClick();
        ShadowActivity.IntentForResult request = shadowOf(note).getNextStartedActivityForResult();
        shadowOf(note).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Eop.await("the upload", () -> grid.getAdapter().getCount() == last + 2);
    }

    private static void save(NoteActivity note, String message) {
        note.findViewById(R.id.btn_note_summit).performClick();
        // The toast text is the only outcome of the server's answer that this method reads.
        Eop.await("the answer " + message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The id of the note with that title, asked of the server as the community's pages would. */
    private static long idOf(String title) throws Exception {
        // Scans ids 503 through 599 and uses index 1 of get's result as the response body. An
        // answer whose Object is not a JSON object is skipped.
        for (long id = 503; id < 600; id++) {
            String body = Eop.get(CommConstants.SHIMAO_BASE_URL + "/api/ShimaoRenAppGroup/GetNoteDetailInfo?noteId=" + id + "&userId=" + USER)[1];
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            if (answer.get("Object").isJsonObject() && title.equals(answer.getAsJsonObject("Object").get("Title").getAsString())) {
                return id;
            }
        }
        throw new AssertionError("no note " + title);
    }

    @Test
    public void publishesWithTwoLabelsAndAPictureThenLoadsItBackAndChangesIt() throws Exception {
        NoteActivity note = open("", "");
        // nanoTime makes the title unique, so idOf cannot match a note left by an earlier run on
        // the same server.
        String title = "周末客户回访总结 " + System.nanoTime();
        ((TextView) note.findViewById(R.id.note_title)).setText(title);
        ((TextView) note.findViewById(R.id.note_desc)).setText("本周回访了十二组客户。");
        // Choosing on note_tag twice shows both labels joined by a comma, so the second choice
        // adds to the first.
        assertEquals("滨江置业顾问", choose(note, R.id.note_group, "滨江置业顾问"));
        String first = choose(note, R.id.note_tag, null);
        String second = choose(note, R.id.note_tag, null);
        assertEquals(first + "," + second, text(note, R.id.note_tag));
        addPicture(note);
        save(note, "发布成功");
        assertTrue(note.isFinishing());
        assertEquals(12, shadowOf(note).getResultCode());

        long id = idOf(title);
        // 303 is the id that the LabelActivity test pairs with the group chosen above.
        NoteActivity loaded = open("303", String.valueOf(id));
        Eop.await("the note", () -> title.equals(text(loaded, R.id.note_title)));
        assertEquals("本周回访了十二组客户。", text(loaded, R.id.note_desc));
        assertEquals(first + "," + second, text(loaded, R.id.note_tag));
        assertEquals("滨江置业顾问", text(loaded, R.id.note_group));
        GridView grid = loaded.findViewById(R.id.image_grid_view);
        // Two cells: the loaded picture plus the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        ImageView thumb = grid.getAdapter().getView(0, null, grid).findViewById(R.id.uplode_image_thumb);
        // A width of 200 matches the uploaded bitmap, which shows that the picture itself came
        // back.
        Eop.await("the picture", () -> thumb.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 200);

        ((TextView) loaded.findViewById(R.id.note_title)).setText(title + " 已更新");
        save(loaded, "修改成功");
        // A new editor shows the changed title was stored, and that the labels stay after only the
        // title is edited.
        NoteActivity again = open("303", String.valueOf(id));
        Eop.await("the changed note", () -> (title + " 已更新").equals(text(again, R.id.note_title)));
        assertEquals(first + "," + second, text(again, R.id.note_tag));
    }

    @Test
    public void theGroupIsRequiredAndMustBeTheWritersOwn() {
        NoteActivity note = open("", "");
        ((TextView) note.findViewById(R.id.note_title)).setText("没有小组的帖子");
        ((TextView) note.findViewById(R.id.note_desc)).setText("内容");
        // The missing-group toast is read right after the click, without waiting for anything.
        note.findViewById(R.id.btn_note_summit).performClick();
        assertEquals("请选择小组!", ShadowToast.getTextOfLatestToast());

        // The refusal toast shows that group 302 is not one of this user's groups, and the editor
        // stays open.
        NoteActivity other = open("302", "");
        ((TextView) other.findViewById(R.id.note_title)).setText("别的小组");
        ((TextView) other.findViewById(R.id.note_desc)).setText("内容");
        save(other, "您不是该小组成员，不能发帖");
        assertFalse(other.isFinishing());
    }

    @Test
    public void othersNotesCanBeReadWhenPublicButNotChanged() {
        // Note 501 is read from the fixture so that the loaded title and start date can be
        // compared with it.
        JsonObject open = Eop.record("eop-notes.json", n -> n.get("Id").getAsLong() == 501);
        NoteActivity note = open("301", "501");
        Eop.await("the note", () -> open.get("Title").getAsString().equals(text(note, R.id.note_title)));
        assertEquals(open.get("StartDate").getAsString(), text(note, R.id.hd_start_date));
        assertEquals(View.VISIBLE, note.findViewById(R.id.hd_layout).getVisibility());
        ((TextView) note.findViewById(R.id.note_title)).setText("改别人的帖子");
        // Saving someone else's note is refused, and the editor stays open.
        save(note, "只能修改自己的帖子");
        assertFalse(note.isFinishing());
    }
}
