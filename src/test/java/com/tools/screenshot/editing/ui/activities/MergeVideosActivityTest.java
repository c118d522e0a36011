/*
 * Drives the merge-videos screen from the video list's entry point. One sample video is opened
 * through the Navigator, more are added through the video picker, the list can be reordered, and
 * the merge menu item joins the videos into a file that the video player is started on. The first
 * test checks the order by comparing raw sample bytes of the output with the source's. The second
 * checks the refusals, and that a failed merge keeps the list, also when the screen is recreated.
 */
package com.tools.screenshot.editing.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.mp4.parser.video.editor.Mp4ParserVideoEditor;
import app.mp4.parser.video.editor.TrimOperationInput;

import com.googlecode.mp4parser.authoring.Track;
import com.tools.screenshot.R;
import com.tools.screenshot.domainmodel.Video;
import com.tools.screenshot.ui.player.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MergeVideosActivityTest {

    /**
     * Opens the screen as the videos list does, through the Navigator, and waits for its video.
     */
    private static ActivityController<MergeVideosActivity> open(File video) throws Exception {
        // The Video wraps the copied file, as the videos list passes it to the Navigator.
        final Activity host = EditingFixture.host();
        EditingFixture.navigator().mergeVideo(host, new Video(video));
        final ActivityController<MergeVideosActivity> controller = Robolectric.buildActivity(MergeVideosActivity.class, EditingFixture.started(host)).setup();
        // The starting video is loaded in the background, so the controller is handed back only
        // once it is listed.
        EditingFixture.await(() -> count(controller.get()) == 1);
        return controller;
    }

    private static int count(MergeVideosActivity activity) {
        // The adapter's item count is the number of videos queued for merging.
        return activity.recyclerView.getAdapter().getItemCount();
    }

    /**
     * Taps add and answers the picker as the gallery app would.
     */
    private static void pick(MergeVideosActivity activity, int resultCode, Intent result) {
        activity.findViewById(R.id.add).performClick();
        final ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The add button must use ACTION_PICK limited to mp4 videos.
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        assertEquals("video/mp4", picker.intent.getType());
        shadowOf(activity).receiveResult(picker.intent, resultCode, result);
        // ButterKnife takes the next click only after the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mergeJoinsThePickedVideosInTheListedOrder() throws Exception {
        // video(name) copies the 5 s, 10 fps sample, so whole.mp4 has 50 video samples.
        final File whole = EditingFixture.video("whole.mp4");
        // the 2 s from 2 s on: its first frame is the whole video's 21st
        final File part = new File(whole.getParent(), "part.mp4");
        // The part is cut with mp4parser directly, not through the screen, so it is a second,
        // shorter input to pick.
        new Mp4ParserVideoEditor().trim(new TrimOperationInput(whole.getPath(), 2, 4, part.getPath()));
        final MergeVideosActivity activity = open(whole).get();
        pick(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(part)));
        EditingFixture.await(() -> count(activity) == 2);
        // the drag puts the part first
        activity.itemTouchOnMove(1, 0);

        // After the drag the list holds part then whole, so the merge must write the part's
        // samples first.
        shadowOf(activity).clickMenuItem(R.id.merge);
        // Merging runs in the background; the screen finishes after starting the player on the
        // result.
        EditingFixture.await(activity::isFinishing);
        final Intent play = EditingFixture.started(activity);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player intent's data URI is the merged file, read back with mp4parser.
        final Track merged = EditingFixture.videoTrack(play.getData().getPath());
        // 70 samples: the part's 20 (2 s at 10 fps) plus the whole video's 50.
        assertEquals(70, merged.getSamples().size());
        // Index 20 is 2 s × 10 fps into the whole video; finding it as the merged file's first
        // sample shows the part came first.
        assertEquals(EditingFixture.videoTrack(whole.getPath()).getSamples().get(20).asByteBuffer(),
                merged.getSamples().get(0).asByteBuffer());
    }

    @Test
    public void mergeWantsTwoVideosAndKeepsTheListWhenItFails() throws Exception {
        final File first = EditingFixture.video("first.mp4");
        final ActivityController<MergeVideosActivity> controller = open(first);
        final MergeVideosActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.merge);
        // With only one video listed, merge refuses with a toast and starts no work.
        assertEquals("Select two or more videos to merge", ShadowToast.getTextOfLatestToast());

        // a cancelled pick adds nothing; a picked file that is gone is not found
        pick(activity, Activity.RESULT_CANCELED, null);
        // A cancelled pick with a null result adds nothing and needs no wait. The missing file, in
        // contrast, is only found out in the background.
        pick(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(first.getParent(), "gone.mp4"))));
        // The existence check runs off the main thread, so the test waits for the toast; the list
        // stays at one.
        EditingFixture.await(() -> "Video not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(activity));

        // a listed video deleted meanwhile makes the merge fail: the list stays for a retry
        final File second = EditingFixture.video("second.mp4");
        // The second copy exists when picked, so it is added and the list reaches two.
        pick(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        EditingFixture.await(() -> count(activity) == 2);
        // Deleted after it was listed, so the add succeeded but the merge cannot read it.
        second.delete();
        shadowOf(activity).clickMenuItem(R.id.merge);
        EditingFixture.await(() -> "The operation failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the screen neither finishes nor starts the player, and both rows stay for
        // another try.
        assertFalse(activity.isFinishing());
        assertEquals(2, count(activity));
        // and it is kept when the screen is recreated
        controller.recreate();
        // recreate builds a new activity instance, which must list the same two videos.
        assertEquals(2, count(controller.get()));
    }
}
