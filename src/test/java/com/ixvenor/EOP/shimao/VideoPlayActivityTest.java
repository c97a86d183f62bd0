/*
 * Tests VideoPlayActivity started with "url" and "poster" extras. The activity hands the URL to
 * its VideoView, shows a loading dialog with a tip text, hides the dialog once the player is
 * prepared, and finishes when playback completes. Robolectric plays no media, so the test calls
 * the listeners the activity set on the VideoView itself, in the order a real player would.
 */
package com.ixvenor.EOP.shimao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.briroza.platform.common.constants.CommConstants;
import com.ixvenor.EOP.Eop;
import com.ixvenor.EOP.Test.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

/** VideoPlayActivity: plays the video a page gives, with a loading dialog until it is ready, and closes at its end. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @BeforeClass
    public static void server() {
        Eop.startServer();
    }

    @Test
    public void playsTheVideoAndClosesAtItsEnd() {
        String url = CommConstants.SHIMAO_WEB_PAGE_URL + "video/intro.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("url", url).putExtra("poster", CommConstants.SHIMAO_WEB_PAGE_URL + "video/intro.png");
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoView view = video.findViewById(R.id.VideoView);
        ShadowVideoView shadow = shadowOf(view);
        assertEquals(url, shadow.getVideoURIString());
        // The latest dialog after setup is the loading one.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("视频加载....", ((TextView) loading.findViewById(R.id.loading_tipTextView)).getText().toString());

        // The MediaPlayer passed is null, so the prepared and completion listeners must not touch
        // it.
        shadow.getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());
        // Completion alone must finish the activity.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }
}
