/*
 * Robolectric tests of ImageActivity, which shows the picture at its picPath extra. The tests
 * upload bytes to the stub server through Eop.upload, read the JSON answer and open the activity
 * on the returned path. A real picture ends with a GestureImageView added as the layout's second
 * child and the progress bar hidden. Refused uploads are checked through their answers, and a path
 * with no picture leaves the layout with its single child. Native graphics mode makes Bitmap
 * encoding produce real PNG bytes.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.briroza.platform.common.constants.CommConstants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;
import com.polites.android.GestureImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** ImageActivity: shows a picture of the stub server (an uploaded one); only pictures are taken. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    private static ImageActivity open(String picPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("picPath", picPath);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsAnUploadedPicture() throws Exception {
        // A 120×90 red bitmap compressed as PNG gives valid image bytes. The quality value of 100
        // has no effect on PNG.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        JsonObject answer = JsonParser.parseString(Eop.upload("door.png", png.toByteArray())).getAsJsonObject();
        // In these tests a ResponseCode of 1 marks an accepted upload and 0 a refused one.
        assertEquals("1", answer.get("ResponseCode").getAsString());

        ImageActivity image = open(CommConstants.SHIMAO_BASE_URL + answer.get("AttachmentFilePath").getAsString());
        RelativeLayout layout = image.findViewById(R.id.gesture_image_layout);
        // This is checked right after setup, before the picture arrives, so the bar must show
        // while loading.
        assertEquals(View.VISIBLE, image.findViewById(R.id.image_pb).getVisibility());
        // Two children means the layout's own child plus the added image view.
        Eop.await("the picture", () -> layout.getChildCount() == 2);
        assertTrue(layout.getChildAt(1) instanceof GestureImageView);
        assertEquals(View.GONE, image.findViewById(R.id.image_pb).getVisibility());
    }

    @Test
    public void onlyPicturesAreTakenAndAMissingOneShowsNothing() throws Exception {
        // There are two refusal cases: a .txt name, and a .png name whose bytes are not an image.
        // Both must get 0, so the file name alone does not get an upload accepted.
        JsonObject refused = JsonParser.parseString(Eop.upload("note.txt", "不是图片".getBytes(StandardCharsets.UTF_8))).getAsJsonObject();
        assertEquals("0", refused.get("ResponseCode").getAsString());
        JsonObject fake = JsonParser.parseString(Eop.upload("fake.png", "不是图片".getBytes(StandardCharsets.UTF_8))).getAsJsonObject();
        assertEquals("0", fake.get("ResponseCode").getAsString());

        // The wait ends when the bar hides. The child count of 1 then shows that no image view was
        // added.
        ImageActivity image = open(CommConstants.SHIMAO_BASE_URL + "/FileDownload.ashx?id=1");
        Eop.await("the failure", () -> image.findViewById(R.id.image_pb).getVisibility() == View.GONE);
        assertEquals(1, ((RelativeLayout) image.findViewById(R.id.gesture_image_layout)).getChildCount());
    }
}
