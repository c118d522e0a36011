/*
 * Tests the player opened from the gallery's videos tab. setUp builds the gallery with one clip,
 * registers its size and its frame at 0 s with the shadow retriever, taps the first row and opens
 * the started activity, waiting until the title shows the file name. prepare then stands in for a
 * device's video view, preparing a shadow MediaPlayer and passing it to the view's prepared
 * listener. The tests cover playing, frame capture, the rating prompt at completion, and the
 * share, trim, merge and delete actions.
 */
package com.tools.screenshot.ui.player;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.BaseGraph;
import com.tools.screenshot.editing.ui.activities.MergeVideosActivity;
import com.tools.screenshot.editing.ui.activities.TrimVideoActivity;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.viewer.Gallery;
import com.tools.screenshot.viewer.fragments.VideosFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player as a tap in the videos tab opens it, on clip.mp4 (5 s, 320x240). Robolectric's video
 * view plays nothing itself: the test hands its listeners the media player a device's view would
 * have prepared, and tells the host's retriever the clip's frame at 0 s (blue, 32x24).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File clip;
    private VideoPlayerActivity player;

    @Before
    public void setUp() throws Exception {
        Gallery.setUp();
        clip = Gallery.video("clip.mp4", "video.mp4", "5000", 100);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        final Bitmap frame = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // A capture at the start of playback reads the frame registered here for time 0.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 0, frame);
        final VideosFragment videos = Gallery.tab(R.id.drawer_item_type_videos);
        Gallery.row(videos.getView().findViewById(R.id.recycler_view), 0).performClick();
        player = (VideoPlayerActivity) Home.open(shadowOf(videos.getActivity()).getNextStartedActivity());
        // The title becomes the file name only once the activity has taken the clip, so the tests
        // start from a loaded player.
        Gallery.await(() -> player.getTitle().equals("clip.mp4"));
    }

    private MediaPlayer prepare() throws Exception {
        // The shadow player needs media info for this data source before prepare; it gives a 5000
        // ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player, Uri.fromFile(clip)), new ShadowMediaPlayer.MediaInfo(5000, 0));
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(player, Uri.fromFile(clip));
        mediaPlayer.prepare();
        // what the view does once its surface exists and it opens the video
        ((MediaController) ReflectionHelpers.getField(player.videoView, "mMediaController")).setMediaPlayer(player.videoView);
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
        return mediaPlayer;
    }

    @Test
    public void playsCapturesAFrameAndAsksForARatingWhenPlaybackCompletes() throws Exception {
        assertEquals(Uri.fromFile(clip).toString(), shadowOf(player.videoView).getVideoURIString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        final MediaPlayer mediaPlayer = prepare();
        // Playback runs only because the activity's prepared listener started it; the progress bar
        // is hidden at the same point.
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(View.GONE, player.progressBar.getVisibility());

        final File pictures = new BaseGraph(app).screenshotSettings.get().saveLocation();
        shadowOf(player).clickMenuItem(R.id.capture);
        // Waits until the folder holds exactly one file that also decodes, since the file can
        // exist before its bytes are complete.
        Gallery.await(() -> pictures.list() != null && pictures.list().length == 1
                && BitmapFactory.decodeFile(pictures.listFiles()[0].getPath()) != null);
        // (16, 12) is the centre of the 32x24 frame, so blue there shows the registered frame was
        // saved.
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(pictures.listFiles()[0].getPath()).getPixel(16, 12));

        // Completion opens the rating prompt, checked by its message text.
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(mediaPlayer);
        final AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(app.getString(ab.utils.R.string.rate_message), ((TextView) rate.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void sharesTrimsMergesAndDeletes() throws Exception {
        shadowOf(player).clickMenuItem(R.id.share);
        final Intent send = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share carries the clip's own file as the stream.
        assertEquals("clip.mp4", send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment());
        shadowOf(player).clickMenuItem(R.id.trim);
        assertTrue(Home.open(shadowOf(player).getNextStartedActivity()) instanceof TrimVideoActivity);
        shadowOf(player).clickMenuItem(R.id.merge);
        assertTrue(Home.open(shadowOf(player).getNextStartedActivity()) instanceof MergeVideosActivity);

        // Delete removes the file, finishes the player and shows the deleted toast.
        shadowOf(player).clickMenuItem(R.id.delete);
        Gallery.await(player::isFinishing);
        assertFalse(clip.exists());
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
    }
}
