/*
 * Tests the trim screen as the video player opens it. The host's MediaMetadataRetriever is given a
 * duration for the copied clip, the screen is started through the Navigator, and its VideoView is
 * brought to the prepared state by hand. The range bar's pins choose the part to keep: save-new
 * keeps the clip and delete-original removes it, and the output's samples are compared with the
 * source's. Other tests cover refusals (a video too short, a file no editor will cut) and how
 * playback and pins hold across play, seek and recreate.
 */
package com.tools.screenshot.editing.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.MediaController;

import com.googlecode.mp4parser.authoring.Track;
import com.tools.screenshot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * video.mp4 lasts 5 s at 10 fps with a sync sample every 2 s; its duration is what a device's
 * MediaMetadataRetriever reads, so the host's retriever is told it.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoActivityTest {

    /**
     * Opens the trim screen as the player does, through the Navigator, once the video is loaded.
     */
    private static ActivityController<TrimVideoActivity> open(File clip, String durationMs) throws Exception {
        // The duration is registered under the clip's absolute path, the key the shadow retriever
        // matches on, and must be set before the screen opens and reads it.
        ShadowMediaMetadataRetriever.addMetadata(clip.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs);
        final Activity host = EditingFixture.host();
        EditingFixture.navigator().trim(host, Uri.fromFile(clip));
        final ActivityController<TrimVideoActivity> controller = Robolectric.buildActivity(TrimVideoActivity.class, EditingFixture.started(host)).setup();
        // The video path is set once the screen has loaded the clip in the background; prepared()
        // needs that VideoView state.
        EditingFixture.await(() -> shadowOf(controller.get().videoView).getVideoPath() != null);
        prepared(controller.get());
        return controller;
    }

    /**
     * Robolectric's VideoView opens no player, so it never hands itself to its controller as a
     * device's does once the player exists; then the player reports the video prepared.
     */
    private static TrimVideoActivity prepared(TrimVideoActivity activity) {
        // The controller is read from the VideoView's private mMediaController field and given the
        // VideoView as its player, so play and pause through the controller work.
        ReflectionHelpers.<MediaController>getField(activity.videoView, "mMediaController").setMediaPlayer(activity.videoView);
        // onPrepared is fired by hand with a null player; the screen's prepared handling sets up
        // the range bar from the duration.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(null);
        return activity;
    }

    @Test
    public void trimSavesThePinnedRangeAsNewOrInPlaceOfTheOriginal() throws Exception {
        // The same flow runs once for each save option. Each round copies a fresh clip, then
        // deletes its output and resets dialogs so the next round starts clean.
        for (int menuId : new int[]{R.id.save_new, R.id.delete_original}) {
            final File clip = EditingFixture.video("clip.mp4");
            final TrimVideoActivity activity = open(clip, "5000").get();
            // 11 ticks 500 ms apart; the pins at 2 s and 4 s lie on sync samples
            assertEquals(11, activity.rangeBar.getTickCount());
            // Index 4 × 500 ms = 2000 ms and index 8 × 500 ms = 4000 ms, shown as mm:ss.
            activity.rangeBar.setRangePinsByIndices(4, 8);
            assertEquals("00:02", activity.from.getText().toString());
            assertEquals("00:04", activity.to.getText().toString());

            shadowOf(activity).clickMenuItem(menuId);
            // Two dialogs shown means the save has ended and the latest one reports it.
            EditingFixture.await(() -> ShadowDialog.getShownDialogs().size() == 2);
            final AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
            // Every other file in the save folder is the output. Exactly one must exist whether or
            // not the original was deleted, and the filter still works when clip.mp4 is gone.
            final File[] outputs = clip.getParentFile().listFiles((folder, name) -> !name.equals("clip.mp4"));
            assertEquals(1, outputs.length);
            saved.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Dismissing the report dialog finishes the screen.
            EditingFixture.await(activity::isFinishing);

            final Track track = EditingFixture.videoTrack(outputs[0].getPath());
            // 20 samples: 2 s to 4 s at 10 fps. The first equals the source's sample 20, the frame
            // at 2 s, which is a sync sample, so the cut starts exactly there.
            assertEquals(20, track.getSamples().size());
            assertEquals(EditingFixture.videoTrack(EditingFixture.resource("video.mp4")).getSamples().get(20).asByteBuffer(),
                    track.getSamples().get(0).asByteBuffer());
            // save_new keeps the original; delete_original removes it.
            assertEquals(menuId == R.id.save_new, clip.exists());
            assertTrue(outputs[0].delete());
            // Without the reset, the next round's dialog count would start at two and the wait
            // would pass at once.
            ShadowDialog.reset();
        }
    }

    @Test
    public void videosAndRangesTheCodeRefusesSaySo() throws Exception {
        // under one tick interval the bar has no range to offer
        final TrimVideoActivity tooShort = open(EditingFixture.video("short.mp4"), "400").get();
        // 400 ms is shorter than the bar's 500 ms tick, so the refusal toast and finish have
        // happened by the time open() returns.
        assertEquals("The video is too short to trim", ShadowToast.getTextOfLatestToast());
        assertTrue(tooShort.isFinishing());

        // two tracks with sync samples: both editors refuse, the screen says so and stays
        final File clip = EditingFixture.video("two.mp4", "two_video_tracks.mp4");
        // two.mp4 is a copy of the two_video_tracks.mp4 sample, given a 2 s duration.
        final TrimVideoActivity refused = open(clip, "2000").get();
        shadowOf(refused).clickMenuItem(R.id.save_new);
        // The trim runs in the background, so the test waits for the toast.
        EditingFixture.await(() -> "Could not trim the video to this range".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refused.isFinishing());
        // Only short.mp4 and two.mp4 are in the save folder, so the refused trim left no output
        // file behind.
        assertEquals(2, clip.getParentFile().list().length);
    }

    @Test
    public void thePlayerKeepsToThePinsAndARecreateKeepsThem() throws Exception {
        final ActivityController<TrimVideoActivity> controller = open(EditingFixture.video("clip.mp4"), "5000");
        final DurationVideoView player = controller.get().videoView;
        // The pins are at 2 s and 4 s, as in the first test.
        controller.get().rangeBar.setRangePinsByIndices(4, 8);
        // play starts again at the start pin and pauses once it reaches the stop pin
        player.start();
        // start() jumps to the start pin: index 4 × 500 ms = 2000 ms.
        assertEquals(2000, player.getCurrentPosition());
        player.seekTo(4000);
        // 100 ms of main-looper time lets the screen's position check run and see the stop pin
        // reached.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(player.isPlaying());

        controller.recreate();
        // The recreated activity has a new VideoView, so it must be prepared by hand again before
        // its pins are read.
        final TrimVideoActivity recreated = prepared(controller.get());
        // The pins come back at the same indices, 4 and 8.
        assertEquals(4, recreated.rangeBar.getLeftIndex());
        assertEquals(8, recreated.rangeBar.getRightIndex());
    }
}
