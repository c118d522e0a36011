/*
 * Runs each Mp4ParserVideoEditor operation on real MP4, AAC, MP3 and M4A fixtures, reads the
 * written file back with mp4parser's MovieCreator and checks the track count, sample counts and
 * durations. Durations are the sum of a track's sample deltas divided by its timescale, so they
 * come out in seconds whatever the rate. Tests that check the editor lets go of its inputs first
 * copy the fixture into a fresh temporary folder, so a path seen under /proc/self/fd can only come
 * from that test.
 */
package app.mp4.parser.video.editor;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * video.mp4 is 5 s of H.264 (10 fps, a sync sample every 2 s) with 5 s of AAC; the audio files
 * hold about 2 s each.
 */
public class Mp4ParserVideoEditorTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new test-class instance for each test method, so each test gets its own
     * editor.
     */
    private final VideoEditor editor = new Mp4ParserVideoEditor();

    /**
     * Resolves a classpath resource under /video-editor/ to a file path; getResource returns null
     * for a missing name, and the call then fails with a NullPointerException.
     */
    private static String resource(String name) throws Exception {
        return new File(Mp4ParserVideoEditorTest.class.getResource("/video-editor/" + name).toURI()).getPath();
    }

    /**
     * Adds the per-sample durations in timescale units and divides by the timescale; for example,
     * 50 deltas of 100 at a timescale of 1000 give 5.0 s.
     */
    private static double seconds(Track track) {
        long total = 0;
        for (long delta : track.getSampleDurations()) {
            total += delta;
        }
        return (double) total / track.getTrackMetaData().getTimescale();
    }

    /**
     * Returns the first track whose handler matches, such as vide or soun; a later track of the
     * same kind is never returned, and when none matches the test fails with an AssertionError.
     */
    private static Track track(Movie movie, String handler) {
        for (Track track : movie.getTracks()) {
            if (handler.equals(track.getHandler())) {
                return track;
            }
        }
        throw new AssertionError("no " + handler + " track");
    }

    /**
     * A copy of the resource that no other test opens.
     */
    private String copy(String name) throws Exception {
        // newFolder makes a uniquely named subfolder, so several copies of one name in the same
        // test never collide, which matters because Files.copy throws if the target already
        // exists.
        final File copy = new File(folder.newFolder(), name);
        Files.copy(new File(resource(name)).toPath(), copy.toPath());
        return copy.getPath();
    }

    /**
     * The files this process holds open.
     */
    public static String openFiles() throws Exception {
        final StringBuilder files = new StringBuilder();
        // Each entry under /proc/self/fd is a symbolic link to a file the process holds, so this
        // works only on Linux; elsewhere listFiles returns null and the loop throws.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // One path per line, so contains(path) tells whether that file is still open.
                files.append(Files.readSymbolicLink(fd.toPath())).append('\n');
            } catch (IOException closedMeanwhile) {
                // the listing's own descriptor
            }
        }
        return files.toString();
    }

    @Test
    public void trimKeepsTheRangeWidenedToSyncSamples() throws Exception {
        // The output goes to the folder root, beside the subfolder that holds the copied input.
        final String out = new File(folder.getRoot(), "trimmed.mp4").getPath();
        // 3..4 s widens to the sync samples at 2 s and 4 s
        final String in = copy("video.mp4");
        final Output<TrimResult> output = editor.trim(new TrimOperationInput(in, 3, 4, out));

        assertNull(output.getError());
        // startSecs reports the sync sample the cut moved back to, not the requested 3.
        assertEquals(2, output.getResult().startSecs());
        assertEquals(4, output.getResult().stopSecs());
        final Movie trimmed = MovieCreator.build(out);
        final Track video = track(trimmed, "vide");
        assertEquals(2.0, seconds(video), 0.01);
        // 2 s at 10 fps gives 20 video samples.
        assertEquals(20, video.getSamples().size());
        // Sync sample numbers start at 1, so the first kept sample being a sync sample means the
        // trimmed track can be decoded from its start.
        assertEquals(1, video.getSyncSamples()[0]);
        // Audio gets a looser 0.1 s tolerance, since its frames need not end exactly at the
        // video's cut.
        assertEquals(2.0, seconds(track(trimmed, "soun")), 0.1);
        // the source file is closed once the trim is written
        assertFalse(openFiles().contains(in));
    }

    @Test
    public void appendJoinsTheFilesInOrder() throws Exception {
        final String out = new File(folder.getRoot(), "joined.mp4").getPath();
        // The same fixture twice, so each joined track should last twice its 5 s.
        final Output<Boolean> output = editor.append(new AppendOperationInput(
                Arrays.asList(resource("video.mp4"), resource("video.mp4")), out));

        assertNull(output.getError());
        assertTrue(output.getResult());
        final Movie joined = MovieCreator.build(out);
        // Two tracks means the inputs' video tracks were joined into one and their audio tracks
        // into another, not laid side by side.
        assertEquals(2, joined.getTracks().size());
        assertEquals(10.0, seconds(track(joined, "vide")), 0.01);
        assertEquals(10.0, seconds(track(joined, "soun")), 0.1);
    }

    @Test
    public void replaceAudioPutsTheAacMp3OrMp4AudioLoopedInPlaceOfTheVideos() throws Exception {
        // the audio files' sample rates; the video's own audio is 22050 Hz and lasts 5 s
        final Object[][] cases = {{"audio.aac", 22050L}, {"audio.mp3", 44100L}, {"audio.m4a", 22050L}};
        // Each case copies both inputs afresh, so the open-file checks look for paths that no
        // other case touched.
        for (Object[] audioAndRate : cases) {
            final String name = (String) audioAndRate[0];
            final String out = new File(folder.getRoot(), name + ".mp4").getPath();
            final String video = copy("video.mp4");
            final String audio = copy(name);
            // Built with the builder's defaults, which this test expects to replace the original
            // audio and loop the new one.
            final Output<Boolean> output = editor.replaceAudio(new ReplaceAudioOperationInput.Builder(
                    video, audio, out).build());

            // The file name is the assertion message, so a failure names the audio format that
            // broke.
            assertNull(name, output.getError());
            assertTrue(output.getResult());
            final Movie movie = MovieCreator.build(out);
            assertEquals(2, movie.getTracks().size());
            // each track keeps its own id, so the video reads back whole
            assertEquals(50, track(movie, "vide").getSamples().size());
            final Track newAudio = track(movie, "soun");
            // The MP3 case tells the two apart: its 44100 differs from the original audio's 22050,
            // so this shows the new track keeps its own timescale.
            assertEquals(name, audioAndRate[1], newAudio.getTrackMetaData().getTimescale());
            // the 2 s of audio repeat until the video ends
            assertEquals(name, 5.0, seconds(newAudio), 0.1);
            // Both inputs must be closed once the output has been written.
            assertFalse(name, openFiles().contains(video));
            assertFalse(name, openFiles().contains(audio));
        }
    }

    @Test
    public void replaceAudioCanKeepTheOriginalAudioAndPlayTheNewOnce() throws Exception {
        final String out = new File(folder.getRoot(), "added.mp4").getPath();
        // Keeping the original track and not looping should give two sound tracks of different
        // lengths.
        final Output<Boolean> output = editor.replaceAudio(new ReplaceAudioOperationInput.Builder(
                resource("video.mp4"), resource("audio.mp3"), out).replaceOriginalAudio(false).loopAudio(false).build());

        assertTrue(output.getResult());
        final List<Double> audioSeconds = new ArrayList<>();
        for (Track track : MovieCreator.build(out).getTracks()) {
            if ("soun".equals(track.getHandler())) {
                audioSeconds.add(seconds(track));
            }
        }
        // The original audio comes first in track order at 5 s, then the added one playing its 2 s
        // once.
        assertEquals(2, audioSeconds.size());
        assertEquals(5.0, audioSeconds.get(0), 0.1);
        assertEquals(2.0, audioSeconds.get(1), 0.1);
    }

    @Test
    public void rejectedInputsGiveTheirErrors() throws Exception {
        // two tracks with sync samples: the trim is refused and the error is kept in the output
        final Output<TrimResult> output = editor.trim(new TrimOperationInput(
                resource("two_video_tracks.mp4"), 0, 1, new File(folder.getRoot(), "out.mp4").getPath()));
        assertTrue(output.getError() instanceof UnsupportedOperationException);
        assertNull(output.getResult());
        // The folder root is still empty, so a refused trim leaves no partial output behind.
        assertEquals(0, folder.getRoot().list().length);

        try {
            // The builder checks the audio path when it is constructed, before build is ever
            // called.
            new ReplaceAudioOperationInput.Builder(resource("video.mp4"), null, "out.mp4");
            fail();
        } catch (NullPointerException e) {
            assertEquals("Must provide a audio file", e.getMessage());
        }
    }
}
