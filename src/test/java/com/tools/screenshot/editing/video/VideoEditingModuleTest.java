/*
 * Gets both VideoEditor bindings from VideoEditingModule's generated Dagger factories and checks
 * their boolean contract on the sample video in a temporary folder. The MediaMuxer editor declines
 * to trim, the mp4parser editor trims and appends, and missing inputs give false, not an
 * exception.
 */
package com.tools.screenshot.editing.video;

import app.mp4.parser.video.editor.AppendOperationInput;
import app.mp4.parser.video.editor.TrimOperationInput;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The editors as the Dagger components get them, used the way TrimCallable and AppendCallable do.
 */
public class VideoEditingModuleTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final VideoEditingModule module = new VideoEditingModule();
    /**
     * Built through the generated factories, not with new, so the module's provider methods are
     * what is tested.
     */
    private final VideoEditor mp4ParserEditor = VideoEditingModule_VideoEditorMp4ParserFactory.create(module).get();
    private final VideoEditor mediaMuxerEditor = VideoEditingModule_VideoEditorMediaMuxerFactory.create(module).get();

    private static String resource(String name) throws Exception {
        // Resolves a file under /video-editor/ on the test classpath, as EditingFixture.resource
        // does.
        return new File(VideoEditingModuleTest.class.getResource("/video-editor/" + name).toURI()).getPath();
    }

    @Test
    public void outputsBecomeTheBooleansTheCallersTest() throws Exception {
        final File trimmed = new File(folder.getRoot(), "trimmed.mp4");
        // The trimmed file is written into the temporary folder and becomes the second input of
        // the append below.
        final TrimOperationInput trim = new TrimOperationInput(resource("video.mp4"), 0, 2, trimmed.getPath());
        // MediaMuxer cannot trim, so TrimCallable falls back to mp4parser
        assertFalse(mediaMuxerEditor.trim(trim));
        assertTrue(mp4ParserEditor.trim(trim));
        // A true result alone is not taken as proof: the output must also have content.
        assertTrue(trimmed.length() > 0);

        final File joined = new File(folder.getRoot(), "joined.mp4");
        // Appends the trimmed part after the full sample into joined.mp4.
        assertTrue(mp4ParserEditor.append(new AppendOperationInput(
                Arrays.asList(resource("video.mp4"), trimmed.getPath()), joined.getPath())));
        assertTrue(joined.length() > 0);

        // a failing operation is false, not an exception
        final String missing = new File(folder.getRoot(), "missing.mp4").getPath();
        // missing.mp4 is never created, so the trim has no input and the append's second input
        // cannot be opened.
        assertFalse(mp4ParserEditor.trim(new TrimOperationInput(missing, 0, 2, trimmed.getPath())));
        assertFalse(mp4ParserEditor.append(new AppendOperationInput(
                Arrays.asList(resource("video.mp4"), missing), joined.getPath())));
    }
}
