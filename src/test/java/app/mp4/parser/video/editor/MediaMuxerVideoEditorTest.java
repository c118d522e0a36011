/*
 * Checks that MediaMuxerVideoEditor turns every operation down: trim reports an
 * UnsupportedOperationException inside its Output with a null result, while append and
 * replaceAudio throw it straight to the caller.
 */
package app.mp4.parser.video.editor;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MediaMuxerVideoEditorTest {
    @Test
    public void trimFailsInItsOutputWhileAppendAndReplaceAudioThrow() {
        final VideoEditor editor = new MediaMuxerVideoEditor();

        // The trim error comes back in the Output rather than being thrown, so a caller has to
        // check getError before getResult.
        final Output<TrimResult> output = editor.trim(new TrimOperationInput("in.mp4", 0, 1, "out.mp4"));
        assertTrue(output.getError() instanceof UnsupportedOperationException);
        assertNull(output.getResult());

        try {
            editor.append(new AppendOperationInput(Collections.singletonList("in.mp4"), "out.mp4"));
            // Reached only if append returned normally.
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        try {
            editor.replaceAudio(new ReplaceAudioOperationInput.Builder("in.mp4", "in.aac", "out.mp4").build());
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
